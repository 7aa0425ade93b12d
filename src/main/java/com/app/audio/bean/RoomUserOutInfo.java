/*
 * Holds two lists of RoomUserInfo, their counts and a has-more flag. It is built from lists that
 * are already parsed plus a JSON object of counters, and it is passed between components as a
 * Parcelable.
 */
package com.app.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONObject;

public class RoomUserOutInfo implements Parcelable {
    public int hasMore;
    public int collectionNum;
    public int recentNum;
    public List<RoomUserInfo> collectionUsers;
    public List<RoomUserInfo> recentUsers;

    public RoomUserOutInfo() {
    }

    /**
     * The counters stay 0 when extra is null, and each list stays null when its argument is null.
     * Non-null lists are kept by reference, not copied.
     */
    public static RoomUserOutInfo create(final List<RoomUserInfo> collection,
            final List<RoomUserInfo> recentUsers, JSONObject extra) {
        RoomUserOutInfo base = new RoomUserOutInfo();
        if (extra != null) {
            base.hasMore = extra.optInt("has_more");
            base.collectionNum = extra.optInt("colletction_num");
            base.recentNum = extra.optInt("recent_num");
        }
        if (recentUsers != null) {
            base.recentUsers = recentUsers;
        }
        if (collection != null) {
            base.collectionUsers = collection;
        }
        return base;
    }

    /**
     * Only has_more equal to 1 means more data; e.g. 2 gives false.
     */
    public boolean isHasMore() {
        return hasMore == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null list is written as a negative length, and createTypedArrayList turns that back into
     * null, so null lists survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasMore);
        dest.writeInt(this.collectionNum);
        dest.writeInt(this.recentNum);
        dest.writeTypedList(this.collectionUsers);
        dest.writeTypedList(this.recentUsers);
    }

    public RoomUserOutInfo(Parcel in) {
        this.hasMore = in.readInt();
        this.collectionNum = in.readInt();
        this.recentNum = in.readInt();
        this.collectionUsers = in.createTypedArrayList(RoomUserInfo.CREATOR);
        this.recentUsers = in.createTypedArrayList(RoomUserInfo.CREATOR);
    }

    public static final Creator<RoomUserOutInfo> CREATOR = new Creator<RoomUserOutInfo>() {
        @Override
        public RoomUserOutInfo createFromParcel(Parcel source) {
            return new RoomUserOutInfo(source);
        }

        @Override
        public RoomUserOutInfo[] newArray(int size) {
            return new RoomUserOutInfo[size];
        }
    };
}
