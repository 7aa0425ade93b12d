package com.app.user.login.presenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A way of signing in; LOGIN_TYPE is its number (100 none, 101 Facebook, 102 Google, 103 Twitter,
 * 104 phone, 105 Instagram, 108 e-mail, 112 Huawei, 301 visitor).
 */
public interface ILoginRunner {

    /**
     * 登录类型
     */
    final class LOGIN_TYPE implements Parcelable {
        /**
         * 登录类型编号
         */
        public int code;
        /**
         * code 是否为 101、102、103、105、110、111、112 之一
         */
        public boolean verifyRequired = false;

        /**
         * verifyRequired is derived from the type only here. The Parcel constructor restores the
         * stored flag instead of re-running this switch.
         */
        public LOGIN_TYPE(int type) {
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
         * Builds a new instance from code alone, so verifyRequired is recomputed by the switch rather
         * than copied.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return new LOGIN_TYPE(code);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order (int, then byte) must match the reads in the Parcel constructor. Changing one
            // side without the other corrupts the unparcelled values.
            dest.writeInt(this.code);
            dest.writeByte(this.verifyRequired ? (byte) 1 : (byte) 0);
        }

        public LOGIN_TYPE(Parcel in) {
            this.code = in.readInt();
            this.verifyRequired = in.readByte() != 0;
        }

        public static final Creator<LOGIN_TYPE> CREATOR = new Creator<LOGIN_TYPE>() {
            @Override
            public LOGIN_TYPE createFromParcel(Parcel source) {
                return new LOGIN_TYPE(source);
            }

            @Override
            public LOGIN_TYPE[] newArray(int size) {
                return new LOGIN_TYPE[size];
            }
        };
    }
}
