/*
 * Extends the shared video info with the publish title, description, location, tags, topics and
 * publish timing of a recorded video, and carries all of them through a Parcel. The subclass
 * fields are written after the VidInfo block and read back in the same order by the Parcel
 * constructor.
 */
package com.app.shortvideo.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.util.TagMatcher;

import java.util.List;

/**
 * Description : 录制后进行发布的视频信息数据
 */

public class PublishVidInfo extends VidInfo implements Parcelable {
	public String title = "";
	public String description = "";
	public String location = "";
	public long publishStartTime;
	public long publishEndTime;
	public long feedTime;
	public List<TagMatcher.Tag> tags;

	public List<TagMatcher.Tag> topics;

	public PublishVidInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// These fields must be read in exactly this order in PublishVidInfo(Parcel). A null tags
		// or topics list is written as a marker and read back as null.
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(location);
		dest.writeTypedList(tags);
		dest.writeTypedList(topics);
		dest.writeLong(publishStartTime);
		dest.writeLong(publishEndTime);
		dest.writeLong(feedTime);
	}

	public PublishVidInfo(Parcel in) {
		super(in);
		title = in.readString();
		description = in.readString();
		location = in.readString();
		tags = in.createTypedArrayList(TagMatcher.Tag.CREATOR);
		topics = in.createTypedArrayList(TagMatcher.Tag.CREATOR);
		publishStartTime = in.readLong();
		publishEndTime = in.readLong();
		feedTime = in.readLong();

	}

	public static final Creator<PublishVidInfo> CREATOR = new Creator<PublishVidInfo>() {
		@Override
		public PublishVidInfo createFromParcel(Parcel source) {
			return new PublishVidInfo(source);
		}

		@Override
		public PublishVidInfo[] newArray(int size) {
			return new PublishVidInfo[size];
		}
	};
}
