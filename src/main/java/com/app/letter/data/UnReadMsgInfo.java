package com.app.letter.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unread letters of one conversation: the peer and how many of its messages are unread. Sent in
 * pages between the letter store and the screens, hence Parcelable.
 */
public class UnReadMsgInfo implements Parcelable {

    public String userId;
    public int userType;
    public int count;

    public UnReadMsgInfo() {
    }

    protected UnReadMsgInfo(Parcel in) {
        userId = in.readString();
        userType = in.readInt();
        count = in.readInt();
    }

    public static final Creator<UnReadMsgInfo> CREATOR = new Creator<UnReadMsgInfo>() {
        @Override
        public UnReadMsgInfo createFromParcel(Parcel in) {
            return new UnReadMsgInfo(in);
        }

        @Override
        public UnReadMsgInfo[] newArray(int size) {
            return new UnReadMsgInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(userType);
        dest.writeInt(count);
    }
}
