/*
 * Parcelable holder of an int named locked and four strings (icon, title, defaultIcon, desc).
 * writeToParcel and the Parcel constructor must handle the fields in the same order (int first,
 * then icon, title, defaultIcon, desc), and CREATOR rebuilds instances through that constructor.
 */
package com.app.user.vip;

import android.os.Parcel;
import android.os.Parcelable;

public class CardVipLevelInnerBean implements Parcelable {

    public int locked;
    public String icon;
    public String title;
    public String defaultIcon;
    public String desc;

    @Override
    public String toString() {
        // The output labels locked as "isLock", leaves out desc and always ends with the fixed
        // text "viewIndex=0".
        return "CardVipLevelInnerBean{" +
                "isLock=" + locked +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", defaultIcon='" + defaultIcon + '\'' +
                ", viewIndex=0}";
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.locked);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.defaultIcon);
        dest.writeString(this.desc);
    }

    public CardVipLevelInnerBean() {

    }

    /**
     * Reads must mirror writeToParcel exactly; a field added on one side only would shift every
     * later read.
     */
    public CardVipLevelInnerBean(Parcel in) {
        this.locked = in.readInt();
        this.icon = in.readString();
        this.title = in.readString();
        this.defaultIcon = in.readString();
        this.desc = in.readString();
    }

    public static final Creator<CardVipLevelInnerBean> CREATOR = new Creator<CardVipLevelInnerBean>() {
        @Override
        public CardVipLevelInnerBean createFromParcel(Parcel source) {
            return new CardVipLevelInnerBean(source);
        }

        @Override
        public CardVipLevelInnerBean[] newArray(int size) {
            // The new array holds only nulls.
            return new CardVipLevelInnerBean[size];
        }
    };
}
