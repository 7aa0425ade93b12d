/*
 * Holds the small and big image URLs of a background thumbnail. parse fills it from JSON, and
 * Parcelable support moves it between Android components. The parcel constructor reads the fields
 * in the order writeToParcel writes them, smallImg then bigImg, so the two must change together.
 */
package com.app.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class BackgroundThumbnailInfo implements Parcelable
{
    public BackgroundThumbnailInfo()
    {
    }

    public String smallImg;
    public String bigImg;

    /**
     * The read order must mirror writeToParcel; swapping the two reads would swap the small and
     * big images.
     */
    public BackgroundThumbnailInfo(Parcel in) {
        smallImg = in.readString();
        bigImg = in.readString();
    }

    public static final Creator<BackgroundThumbnailInfo> CREATOR = new Creator<BackgroundThumbnailInfo>() {
        @Override
        public BackgroundThumbnailInfo createFromParcel(Parcel in) {
            return new BackgroundThumbnailInfo(in);
        }

        @Override
        public BackgroundThumbnailInfo[] newArray(int size) {
            return new BackgroundThumbnailInfo[size];
        }
    };

    /**
     * Null JSON gives null; a missing key gives "" through optString, never null.
     */
    public static BackgroundThumbnailInfo parse(JSONObject response)
    {
        if (response == null)
        {
            return null;
        }
        BackgroundThumbnailInfo info = new BackgroundThumbnailInfo();
        info.bigImg = response.optString("big_img");
        info.smallImg = response.optString("small_img");
        return info;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(smallImg);
        dest.writeString(bigImg);
    }


    /**
     * The copy is built with the no-arg constructor rather than Object.clone, so this never
     * actually throws CloneNotSupportedException. Sharing the immutable String references still
     * yields an independent copy.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        BackgroundThumbnailInfo backgroundThumbnailInfo = new BackgroundThumbnailInfo();
        backgroundThumbnailInfo.smallImg = smallImg;
        backgroundThumbnailInfo.bigImg = bigImg;
        return backgroundThumbnailInfo;
    }
}
