/*
 * Holds a login type number and a flag computed from it once, in the int constructor. Both values
 * travel through an Android Parcel as an int followed by a byte. The Parcel constructor restores
 * the flag as it was written instead of computing it again.
 */
package com.app.user.login.presenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录类型
 */
public final class ILoginRunner$LOGIN_TYPE implements Parcelable {
    /**
     * 登录类型编号
     */
    public int code;
    /**
     * code 是否为 101、102、103、105、110、111、112 之一
     */
    public boolean verifyRequired = false;

    /**
     * The flag is true only for the listed codes. For example, 105 gives true, and 108 gives false
     * because it is not in the list.
     */
    public ILoginRunner$LOGIN_TYPE(int type) {
        code = type;
        switch (type) {
            case 110:
            case 111:
            case 112:
            case 101:
            case 102:
            case 103:
            case 105:
                verifyRequired = true;
                break;
            default:
                verifyRequired = false;
                break;
        }
    }

    /**
     * Builds a new object from code alone, so the flag is computed again rather than carried over.
     * super.clone() is not called, so CloneNotSupportedException is never thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return new ILoginRunner$LOGIN_TYPE(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeByte(this.verifyRequired ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Reading the byte first would
     * shift every later value.
     */
    public ILoginRunner$LOGIN_TYPE(Parcel in) {
        this.code = in.readInt();
        this.verifyRequired = in.readByte() != 0;
    }

    public static final Creator<ILoginRunner$LOGIN_TYPE> CREATOR = new Creator<ILoginRunner$LOGIN_TYPE>() {
        @Override
        public ILoginRunner$LOGIN_TYPE createFromParcel(Parcel source) {
            return new ILoginRunner$LOGIN_TYPE(source);
        }

        @Override
        public ILoginRunner$LOGIN_TYPE[] newArray(int size) {
            return new ILoginRunner$LOGIN_TYPE[size];
        }
    };
}
