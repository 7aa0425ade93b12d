/*
 * Parcelable topic entry with an id, title, subtitle, icon URL and count, whose identity is
 * topicId alone. writeToParcel and the Parcel constructor use the same field order (int, three
 * strings, int), and CREATOR depends on that order to rebuild instances through the Parcel
 * constructor.
 */
package com.torrovex.video.chat.request.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoTopicInfo implements Parcelable {

    public static final Creator<VideoTopicInfo> CREATOR
            = new Creator() {
        public VideoTopicInfo createFromParcel(Parcel source) {
            return new VideoTopicInfo(source);
        }

        public VideoTopicInfo[] newArray(int size) {
            return new VideoTopicInfo[size];
        }
    };
    public int topicId;
    public String title;
    public String subtitle;
    public String iconUrl;
    public int count;
    
    public VideoTopicInfo() {
        new ArrayList<>();
    }
    
    /**
     * Topics with the same topicId are equal even if their titles or counts differ, so hash-based
     * collections treat them as duplicates.
     */
    public boolean equals(Object v) {
        return (v instanceof VideoTopicInfo) && (this.topicId == ((VideoTopicInfo) v).topicId);
    }
    
    @Override
    public int hashCode() {
        // The hash comes from topicId, matching equals.
        return topicId;
    }
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.topicId);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.count);
    }
    
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    public VideoTopicInfo(Parcel in) {
        new ArrayList<>();
        this.topicId = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.iconUrl = in.readString();
        this.count = in.readInt();
    }
}
