/*
 * Holds a poster's URL and label and can be passed through a Parcel, which stores the two values
 * in that order.
 */
package com.app.user.account;

import android.os.Parcel;
import android.os.Parcelable;

public class PosterItem implements Parcelable {
    public String url;
    public String label;

    public PosterItem(Parcel parcel) {
        url = parcel.readString();
        label = parcel.readString();
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing with a String succeeds when it equals either the URL or the label; for
        // example, "x" matches an item whose label is "x". Another PosterItem must match on both
        // fields.
        if (obj instanceof PosterItem) {
            PosterItem tmp = (PosterItem) obj;
            return tmp.url.equals(url) && tmp.label.equals(label);
        } else if (obj instanceof String) {
            String str = String.valueOf(obj);
            return str.equals(url) || str.equals(label);
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(label);
    }

    public static final Creator<PosterItem> CREATOR = new Creator<PosterItem>() {
        @Override
        public PosterItem createFromParcel(Parcel parcel) {
            return new PosterItem(parcel);
        }

        @Override
        public PosterItem[] newArray(int i) {
            return new PosterItem[i];
        }
    };

}
