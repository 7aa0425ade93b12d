/*
 * Bundles a room, an account, extension data and a list of simple users into one parcelable value.
 * mergeFrom updates it from another instance, and clone copies each part instead of sharing it.
 */
package com.app.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.app.user.account.AccountInfo;

import java.util.ArrayList;

public final class RoomUserInfo implements Parcelable, Cloneable {
    public RoomInfo roomInfo;
    public AccountInfo accountInfo;
    public RoomExtensionInfo extensionInfo;
    public ArrayList<SimpleUserInfo> simpleUsers;

    /**
     * Starts with empty room, account and extension objects so the getters can dereference
     * roomInfo; simpleUsers stays null.
     */
    public RoomUserInfo() {
        roomInfo = new RoomInfo();
        accountInfo = new AccountInfo();
        extensionInfo = new RoomExtensionInfo();
    }

    /**
     * The room is copied into the existing roomInfo in place, which keeps its identity for anyone
     * holding it, and target.roomInfo must then be non-null. The account, extension and user list
     * are taken from target by reference.
     */
    public void mergeFrom(RoomUserInfo target) {
        if (roomInfo == null) {
            roomInfo = target.roomInfo;
        } else {
            roomInfo.copyFrom(roomInfo, target.roomInfo);
        }
        if (accountInfo == null) {
            accountInfo = target.accountInfo;
        } else {
            accountInfo = target.accountInfo;
        }
        extensionInfo = target.extensionInfo;
        simpleUsers = target.simpleUsers;
    }

    /**
     * When a part of this object is null, the copy keeps the empty part made by the constructor
     * instead of null. Each user is cloned one by one, so simpleUsers must hold no null entries.
     */
    @NonNull
    @Override
    public RoomUserInfo clone() {
        RoomUserInfo info = new RoomUserInfo();
        if (roomInfo != null) {
            info.roomInfo = new RoomInfo();
            RoomInfo.copyFrom(info.roomInfo, roomInfo);

        }
        if (accountInfo != null) {
            info.accountInfo = accountInfo.clone();
        }
        if (simpleUsers != null) {
            ArrayList<SimpleUserInfo> users = new ArrayList<>();
            for (int i = 0, size = simpleUsers.size();
                    i < size; i++) {
                SimpleUserInfo simpleUser = simpleUsers.get(i);
                users.add(simpleUser.clone());
            }
            info.simpleUsers = users;
        }
        if (extensionInfo != null) {
            RoomExtensionInfo r = new RoomExtensionInfo();
            r.value = extensionInfo.value;
            info.extensionInfo = r;
        }
        return info;
    }

    public String getRoomDescription() {
        return roomInfo.getDescription();
    }


    public boolean isFollowed() {
        return RoomFollow.isFollowed(roomInfo.isFollow);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match RoomUserInfo(Parcel). writeList stores each user through Java
     * serialization, because SimpleUserInfo is Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.roomInfo, flags);
        dest.writeParcelable(this.accountInfo, flags);
        dest.writeParcelable(this.extensionInfo, flags);
        dest.writeList(this.simpleUsers);
    }

    public RoomUserInfo(Parcel in) {
        this.roomInfo = in.readParcelable(RoomInfo.class.getClassLoader());
        this.accountInfo = in.readParcelable(AccountInfo.class.getClassLoader());
        this.extensionInfo = in.readParcelable(RoomExtensionInfo.class.getClassLoader());
        this.simpleUsers = in.readArrayList(SimpleUserInfo.class.getClassLoader());
    }

    public static final Creator<RoomUserInfo> CREATOR = new Creator<RoomUserInfo>() {
        @Override
        public RoomUserInfo createFromParcel(Parcel source) {
            return new RoomUserInfo(source);
        }

        @Override
        public RoomUserInfo[] newArray(int size) {
            return new RoomUserInfo[size];
        }
    };
}
