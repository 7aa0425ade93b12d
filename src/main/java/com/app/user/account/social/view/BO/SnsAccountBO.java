package com.app.user.account.social.view.BO;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One social account bound (or bindable) to the current user, as shown on the connect screen. The
 * first eight fields mirror the SNS_ACCOUNT row (see RecordManager.toSnsAccountBO); bindStatus is
 * "1" bound, "2" unbound; isPublic is the privacy flag, "1" public, "2" private.
 */
public class SnsAccountBO implements Parcelable {
    public String snsName;
    public String uid;
    public String snsUid;
    public String userName;
    public String snsLink = "";
    public String snsAccessToken = "";
    public String bindStatus;
    public String isPublic;
    /** Code sent to the bound e-mail address, only while binding an e-mail. */
    public String verifyCode;
    public String work = "";
    public String interest = "";

    public SnsAccountBO() {
    }

    public SnsAccountBO(String snsName, String uid, String snsUid, String userName, String snsLink,
                        String snsAccessToken, String bindStatus, String isPublic, String verifyCode) {
        this.snsName = snsName;
        this.uid = uid;
        this.snsUid = snsUid;
        this.userName = userName;
        this.snsLink = snsLink;
        this.snsAccessToken = snsAccessToken;
        this.bindStatus = bindStatus;
        this.isPublic = isPublic;
        this.verifyCode = verifyCode;
    }

    public SnsAccountBO(Parcel in) {
        snsName = in.readString();
        uid = in.readString();
        snsUid = in.readString();
        userName = in.readString();
        snsLink = in.readString();
        snsAccessToken = in.readString();
        bindStatus = in.readString();
        isPublic = in.readString();
        verifyCode = in.readString();
        work = in.readString();
        interest = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(snsName);
        dest.writeString(uid);
        dest.writeString(snsUid);
        dest.writeString(userName);
        dest.writeString(snsLink);
        dest.writeString(snsAccessToken);
        dest.writeString(bindStatus);
        dest.writeString(isPublic);
        dest.writeString(verifyCode);
        dest.writeString(work);
        dest.writeString(interest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SnsAccountBO> CREATOR = new Creator<SnsAccountBO>() {
        @Override
        public SnsAccountBO createFromParcel(Parcel source) {
            return new SnsAccountBO(source);
        }

        @Override
        public SnsAccountBO[] newArray(int size) {
            return new SnsAccountBO[size];
        }
    };
}
