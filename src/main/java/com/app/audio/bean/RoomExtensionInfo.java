/*
 * Wraps a single int value so it can be parceled and cloned. The parcel constructor reads back the
 * one int that writeToParcel writes.
 */
package com.app.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class RoomExtensionInfo implements Parcelable,Cloneable{


    public RoomExtensionInfo() {
    }

    public int value;

    public RoomExtensionInfo(Parcel in) {
        value = in.readInt();
    }

    public static final Creator<RoomExtensionInfo> CREATOR = new Creator<RoomExtensionInfo>() {
        @Override
        public RoomExtensionInfo createFromParcel(Parcel in) {
            return new RoomExtensionInfo(in);
        }

        @Override
        public RoomExtensionInfo[] newArray(int size) {
            return new RoomExtensionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        RoomExtensionInfo roomExtensionInfo = new RoomExtensionInfo();
        roomExtensionInfo.value = this.value;
        return  roomExtensionInfo;
    }
}
