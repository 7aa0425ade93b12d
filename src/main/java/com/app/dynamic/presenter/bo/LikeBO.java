package com.app.dynamic.presenter.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user who liked a feed item.
 */
public class LikeBO implements Parcelable {

    public String uid;
    public String nickname;
    public String face;

    public LikeBO() {
    }

    protected LikeBO(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        face = in.readString();
    }

    public static final Creator<LikeBO> CREATOR = new Creator<LikeBO>() {
        @Override
        public LikeBO createFromParcel(Parcel in) {
            return new LikeBO(in);
        }

        @Override
        public LikeBO[] newArray(int size) {
            return new LikeBO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(face);
    }
}
