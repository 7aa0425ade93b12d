package com.app.audio.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room invite shown on the home page: the room and the inviting user. Passed to the invite
 * dialog in a Bundle; the Parcel order is roomId, nickname, face.
 */
public class RoomInviteInfoBean implements Parcelable {
    public String roomId;
    public String nickname;
    public String face;

    public RoomInviteInfoBean() {
    }

    protected RoomInviteInfoBean(Parcel in) {
        roomId = in.readString();
        nickname = in.readString();
        face = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(nickname);
        dest.writeString(face);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomInviteInfoBean> CREATOR = new Creator<RoomInviteInfoBean>() {
        @Override
        public RoomInviteInfoBean createFromParcel(Parcel in) {
            return new RoomInviteInfoBean(in);
        }

        @Override
        public RoomInviteInfoBean[] newArray(int size) {
            return new RoomInviteInfoBean[size];
        }
    };
}
