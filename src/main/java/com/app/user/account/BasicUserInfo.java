package com.app.user.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What every user record carries: identity, name, avatar, country and level, plus the sign-in
 * input of the current user (account typed, phone number, code and third-party tokens).
 * AccountInfo extends it with the profile; its Parcel constructor reads these fields first.
 */
public class BasicUserInfo implements Parcelable, Cloneable {
    public String uid = "";
    public String nickname = "";
    public String face = "";
    public String country = "";
    public String countryCode = "";
    public String countryName = "";
    public int level;
    public int qilei;
    /** The account typed at sign-in: a phone number or an e-mail address. */
    public String account = "";
    /** National phone number, without the country code. */
    public String phoneNumber = "";
    /** Code sent by SMS or e-mail that the user typed. */
    public String verifyCode = "";
    public String accessToken = "";
    public String snsToken = "";

    public BasicUserInfo() {
    }

    public BasicUserInfo(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        face = in.readString();
        country = in.readString();
        countryCode = in.readString();
        countryName = in.readString();
        level = in.readInt();
        qilei = in.readInt();
        account = in.readString();
        phoneNumber = in.readString();
        verifyCode = in.readString();
        accessToken = in.readString();
        snsToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(face);
        dest.writeString(country);
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeInt(level);
        dest.writeInt(qilei);
        dest.writeString(account);
        dest.writeString(phoneNumber);
        dest.writeString(verifyCode);
        dest.writeString(accessToken);
        dest.writeString(snsToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BasicUserInfo> CREATOR = new Creator<BasicUserInfo>() {
        @Override
        public BasicUserInfo createFromParcel(Parcel source) {
            return new BasicUserInfo(source);
        }

        @Override
        public BasicUserInfo[] newArray(int size) {
            return new BasicUserInfo[size];
        }
    };
}
