package com.app.user.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Ban details of a forbidden account, as RecordManager.handleUserForbidden reads them from the
 * server's reply; the login screen shows them in ForbidUserDialog.
 */
public class UserForbidBO implements Parcelable {
    public String uid;
    public String nickname;
    public long lastTime;
    public int type;
    public int descType;
    public int subType;
    /** The warning text shown to the user. */
    public String text;
    public String shortId;
    public String face;
    public ArrayList<String> images;

    public UserForbidBO() {
    }

    public UserForbidBO(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        lastTime = in.readLong();
        type = in.readInt();
        descType = in.readInt();
        subType = in.readInt();
        text = in.readString();
        shortId = in.readString();
        face = in.readString();
        images = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeLong(lastTime);
        dest.writeInt(type);
        dest.writeInt(descType);
        dest.writeInt(subType);
        dest.writeString(text);
        dest.writeString(shortId);
        dest.writeString(face);
        dest.writeStringList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserForbidBO> CREATOR = new Creator<UserForbidBO>() {
        @Override
        public UserForbidBO createFromParcel(Parcel source) {
            return new UserForbidBO(source);
        }

        @Override
        public UserForbidBO[] newArray(int size) {
            return new UserForbidBO[size];
        }
    };
}
