/*
 * Carries one chat message record between Android components as a Parcelable: ids, text, extras,
 * direction, type, status, local and online timestamps, send state, display flag and version
 * numbers. Fields are written and read in a fixed sequence that does not follow declaration order.
 * groupId is serialized near the end, after reserved, and extra2 comes last. The string fields
 * start as empty strings only for objects built with the no-argument constructor.
 */
package com.app.letter.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseMessage implements Parcelable {

    public String groupId = "";
    public String friendId = "";
    public String msgText = "";
    public String extra = "";
    public String extra1 = "";
    public String reserved = "";

    public int sendOrReceive;
    public int type;
    public int msgStatus;
    public long msgLocalTime;
    public long msgOnlineTime;
    public int sendStatus;
    public int needDisplayTime;
    public int version;
    public int miniVersion;

    public int extra2;

    public BaseMessage() {

    }

    @Override
    public String toString() {
        return "BaseMessage{" +
                "groupId='" + groupId + '\'' +
                ", friendId='" + friendId + '\'' +
                ", msgText='" + msgText + '\'' +
                ", extra='" + extra + '\'' +
                ", sendOrReceive=" + sendOrReceive +
                ", type=" + type +
                ", msgStatus=" + msgStatus +
                ", msgLocalTime=" + msgLocalTime +
                ", msgOnlineTime=" + msgOnlineTime +
                ", sendStatus=" + sendStatus +
                ", needDisplayTime=" + needDisplayTime +
                ", version=" + version +
                ", miniVersion=" + miniVersion +
                ", extra1='" + extra1 + '\'' +
                ", reserved='" + reserved + '\'' +
                '}';
    }

    /**
     * Each read must match writeToParcel position for position. The strings take whatever was
     * written, so a null written by the sender replaces the empty-string default.
     */
    public BaseMessage(Parcel in) {
        friendId = in.readString();
        msgText = in.readString();
        extra = in.readString();
        sendOrReceive = in.readInt();
        type = in.readInt();
        msgStatus = in.readInt();
        msgLocalTime = in.readLong();
        msgOnlineTime = in.readLong();
        sendStatus = in.readInt();
        needDisplayTime = in.readInt();
        version = in.readInt();
        miniVersion = in.readInt();
        extra1 = in.readString();
        reserved = in.readString();
        // groupId is read after reserved, even though it is declared first, because that is where
        // writeToParcel puts it.
        groupId = in.readString();
        extra2 = in.readInt();
    }

    public static final Creator<BaseMessage> CREATOR = new Creator<BaseMessage>() {
        @Override
        public BaseMessage createFromParcel(Parcel in) {
            return new BaseMessage(in);
        }

        @Override
        public BaseMessage[] newArray(int size) {
            return new BaseMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friendId);
        dest.writeString(msgText);
        dest.writeString(extra);
        dest.writeInt(sendOrReceive);
        dest.writeInt(type);
        dest.writeInt(msgStatus);
        dest.writeLong(msgLocalTime);
        dest.writeLong(msgOnlineTime);
        dest.writeInt(sendStatus);
        dest.writeInt(needDisplayTime);
        dest.writeInt(version);
        dest.writeInt(miniVersion);
        dest.writeString(extra1);
        dest.writeString(reserved);
        // groupId and then extra2 close the sequence, so fields appended after extra2 leave every
        // earlier position unchanged.
        dest.writeString(groupId);
        dest.writeInt(extra2);
    }

}
