package com.live.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Wraps a letter that carries a video, so it is sent under its own type. encode() gives the
 * wrapped message's bytes.
 */
@MessageTag(value = "app:videomsg", flag = MessageTag.ISCOUNTED)
public class VideoMessage extends MessageContent {

	public static final Parcelable.Creator<VideoMessage> CREATOR = new Parcelable.Creator<VideoMessage>() {
		@Override
		public VideoMessage createFromParcel(Parcel source) {
			return new VideoMessage(source);
		}

		@Override
		public VideoMessage[] newArray(int size) {
			return new VideoMessage[size];
		}
	};

	private MessageContent msg;

	public VideoMessage() {
	}

	public VideoMessage(Parcel in) {
		msg = in.readParcelable(VideoMessage.class.getClassLoader());
	}

	public MessageContent getMsg() {
		return msg;
	}

	public void setMsg(MessageContent msg) {
		this.msg = msg;
	}

	@Override
	public byte[] encode() {
		return msg == null ? new byte[0] : msg.encode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(msg, flags);
	}
}
