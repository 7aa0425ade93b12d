/*
 * Holds the display data for one game card and lets Android carry it across a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order,
 * because a Parcel has no field names. The colour list is stored as a count followed by that many
 * ints. CREATOR is the hook Android uses to rebuild instances and arrays from a Parcel.
 */
package com.app.game.match.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GameBean implements Parcelable {
    public String name;
    public String subtitle;
    public String iconUrl;
    public String linkUrl;
    public String coverUrl;
    public String tag;
    /**
     * Gradient colours of the game card, as parsed colour ints.
     */
    public List<Integer> codes = new ArrayList<>();
    public String gameId;
    public String status;
    public String area;

    public GameBean() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.subtitle);
        dest.writeString(this.iconUrl);
        dest.writeString(this.linkUrl);
        dest.writeString(this.coverUrl);
        dest.writeString(this.tag);
        // The count goes first so the reader knows how many ints follow; for example, two colours
        // are written as 2, first, second.
        dest.writeInt(this.codes.size());
        for(int i = 0; i < this.codes.size(); i ++){
            dest.writeInt(this.codes.get(i));
        }
        dest.writeString(this.gameId);
        dest.writeString(this.status);
        dest.writeString(this.area);
    }

    public GameBean(Parcel in) {
        this.name = in.readString();
        this.subtitle = in.readString();
        this.iconUrl = in.readString();
        this.linkUrl = in.readString();
        this.coverUrl = in.readString();
        this.tag = in.readString();
        int size = in.readInt();
        // Reading builds a new list with exactly the stored count of entries, so a count of 0
        // gives an empty list rather than null.
        this.codes = new ArrayList<>();
        for(int i = 0; i < size; i ++){
            this.codes.add(in.readInt());
        }
        // These three strings come after the colour ints, which mirrors the write order.
        this.gameId = in.readString();
        this.status = in.readString();
        this.area = in.readString();
    }

    public static final Creator<GameBean> CREATOR = new Creator<GameBean>() {
        public GameBean createFromParcel(Parcel source) {
            return new GameBean(source);
        }

        public GameBean[] newArray(int size) {
            return new GameBean[size];
        }
    };
}
