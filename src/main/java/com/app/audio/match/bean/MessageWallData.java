/*
 * Holds one page of message wall entries plus the count, offset and timestamp paging values, and
 * carries it through Android Parcels. The list goes first, followed by the two ints and the long,
 * and the Parcel constructor reads them back in that order, using MessageWallListItem.CREATOR for
 * each entry.
 */
package com.app.audio.match.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageWallData implements Parcelable {

    public List<MessageWallListItem> messageList;
    public int count;
    public int offset;
    public long timestamp;

    public MessageWallData(Parcel in) {
        // A null messageList written by writeTypedList is restored as null, not as an empty list.
        this.messageList = in.createTypedArrayList(MessageWallListItem.CREATOR);
        this.count = in.readInt();
        this.offset = in.readInt();
        this.timestamp = in.readLong();
    }

    public MessageWallData() {
    }

    public static final Creator<MessageWallData> CREATOR = new Creator<MessageWallData>() {
        @Override
        public MessageWallData createFromParcel(Parcel in) {
            return new MessageWallData(in);
        }

        @Override
        public MessageWallData[] newArray(int size) {
            return new MessageWallData[size];
        }
    };

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MessageWallList{");
        sb.append("mList=").append(messageList).append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(messageList);
        dest.writeInt(this.count);
        dest.writeInt(this.offset);
        dest.writeLong(this.timestamp);
    }
}
