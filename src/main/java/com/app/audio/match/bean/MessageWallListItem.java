/*
 * Represents a single message wall entry with its id, tuid, text, creation time, self and read
 * flags and an avatar and nickname, and parcels all eight fields. writeToParcel and the Parcel
 * constructor share one field order, and MessageWallData relies on CREATOR to rebuild each entry.
 */
package com.app.audio.match.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageWallListItem implements Parcelable {

    public int mid;
    public String tuid;
    public String content;
    public long createdAt;
    /**
     * A new instance starts with isSelf 1 and isRead 0; the Parcel constructor overwrites both
     * with the parceled values.
     */
    public int isSelf = 1;
    public int isRead = 0;
    public String avatarUrl;
    public String nickname;

    public MessageWallListItem() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MessageWallListItem{");
        // Only mid, tuid, content, createdAt and isSelf are printed; isRead, avatarUrl and
        // nickname are left out.
        sb.append("mid=").append(mid);
        sb.append(", tuid='").append(tuid).append('\'');
        sb.append(", content='").append(content).append('\'');
        sb.append(", createdat=").append(createdAt);
        sb.append(", isself=").append(isSelf);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mid);
        dest.writeString(this.tuid);
        dest.writeString(this.content);
        dest.writeLong(this.createdAt);
        dest.writeInt(this.isSelf);
        dest.writeInt(this.isRead);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.nickname);
    }

    /**
     * Reads in the sequence writeToParcel writes: int, two strings, long, two ints, two strings.
     */
    public MessageWallListItem(Parcel in) {
        this.mid = in.readInt();
        this.tuid = in.readString();
        this.content = in.readString();
        this.createdAt = in.readLong();
        this.isSelf = in.readInt();
        this.isRead = in.readInt();
        this.avatarUrl = in.readString();
        this.nickname = in.readString();
    }

    public static final Creator<MessageWallListItem> CREATOR = new Creator<MessageWallListItem>() {
        @Override
        public MessageWallListItem createFromParcel(Parcel in) {
            return new MessageWallListItem(in);
        }

        @Override
        public MessageWallListItem[] newArray(int size) {
            return new MessageWallListItem[size];
        }
    };
}
