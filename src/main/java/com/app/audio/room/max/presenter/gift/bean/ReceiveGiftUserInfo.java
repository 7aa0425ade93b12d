/*
 * Describes one gift receiver: an id, a name, an avatar, a count, and anonymous and visible flags.
 * Instances come either from a builder or from a Parcel. A static helper turns a list of receivers
 * into an array of their ids.
 */
package com.app.audio.room.max.presenter.gift.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReceiveGiftUserInfo implements Parcelable {
    public String userId;
    public String userName;
    public String avatarUrl;
    public int count;//默认0
    public boolean anonymous = false;//是否开启匿名 默认不开启
    public boolean visible = true;//是否显示 默认显示

    /**
     * Copies five builder fields. The anonymous field keeps its default of false, and the
     * builder's position and multiSelect are not copied into the instance.
     */
    public ReceiveGiftUserInfo(ReceiveGiftUserInfoBuilder builder) {
        this.userId = builder.userId;
        this.userName = builder.userName;
        this.avatarUrl = builder.avatarUrl;
        this.count = builder.count;
        this.visible = builder.visible;
    }


    public static String[] extractUserIds(List<ReceiveGiftUserInfo> userList) {
        // A null or empty list returns null rather than an empty array. Otherwise ids keep list
        // order, so [A, B] gives [A's id, B's id], and a null element throws NullPointerException.
        if (userList != null && !userList.isEmpty()) {
            String[] userIds = new String[userList.size()];
            for (int i = 0; i < userIds.length; i++) {
                ReceiveGiftUserInfo userInfo = userList.get(i);
                userIds[i] = userInfo.userId;
            }
            return userIds;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the three strings are written, and the Parcel constructor must read them back in
        // this same order. After unparceling, count, anonymous and visible hold their defaults of
        // 0, false and true.
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.avatarUrl);
    }

    public ReceiveGiftUserInfo(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.avatarUrl = in.readString();
    }

    public static final Parcelable.Creator<ReceiveGiftUserInfo> CREATOR = new Parcelable.Creator<ReceiveGiftUserInfo>() {
        @Override
        public ReceiveGiftUserInfo createFromParcel(Parcel source) {
            return new ReceiveGiftUserInfo(source);
        }

        @Override
        public ReceiveGiftUserInfo[] newArray(int size) {
            return new ReceiveGiftUserInfo[size];
        }
    };


    public static class ReceiveGiftUserInfoBuilder {
        public String userId;
        public String userName;
        public String avatarUrl;
        public int count;
        public boolean visible = true;
        // seat position of a receiver taken from the mic seats
        public int position;
        // whether the gift panel opens with several receivers selectable
        public boolean multiSelect;
    }
}
