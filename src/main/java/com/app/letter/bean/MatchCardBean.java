/*
 * Carries a match card that pairs a target user with another user, each with a uid, name and face
 * string. It also holds common interests, an interest list and a matching degree, and moves
 * between Android components as a Parcelable. The Parcel constructor reads the eight strings and
 * then the int in the same order that writeToParcel writes them, so adding or reordering a field
 * means changing both together. The no-argument constructor leaves every field at its Java default
 * for callers to fill in.
 */
package com.app.letter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchCardBean implements Parcelable {
    public String targetUid;
    public String targetName;
    public String targetFace;
    public String otherUid;
    public String otherName;
    public String otherFace;
    public String commonInterests;
    public String interestList;
    public int matchingDegree;

    @Override
    public String toString() {
        return "MatchCardBean{" +
                "tuid='" + targetUid + '\'' +
                ", tname='" + targetName + '\'' +
                ", tface='" + targetFace + '\'' +
                ", ouid='" + otherUid + '\'' +
                ", oname='" + otherName + '\'' +
                ", oface='" + otherFace + '\'' +
                ", common='" + commonInterests + '\'' +
                ", interestlist='" + interestList + '\'' +
                ", matching_degree=" + matchingDegree +
                '}';
    }

    public MatchCardBean() {
    }

    public MatchCardBean(Parcel in) {
        this.targetUid = in.readString();
        this.targetName = in.readString();
        this.targetFace = in.readString();
        this.otherUid = in.readString();
        this.otherName = in.readString();
        this.otherFace = in.readString();
        this.commonInterests = in.readString();
        this.interestList = in.readString();
        this.matchingDegree = in.readInt();
    }

    public static final Creator<MatchCardBean> CREATOR = new Creator<MatchCardBean>() {
        @Override
        public MatchCardBean createFromParcel(Parcel in) {
            return new MatchCardBean(in);
        }

        @Override
        public MatchCardBean[] newArray(int size) {
            return new MatchCardBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format, with targetUid first and matchingDegree last as the only
        // int; any mismatch with the constructor shifts every later field.
        dest.writeString(this.targetUid);
        dest.writeString(this.targetName);
        dest.writeString(this.targetFace);
        dest.writeString(this.otherUid);
        dest.writeString(this.otherName);
        dest.writeString(this.otherFace);
        dest.writeString(this.commonInterests);
        dest.writeString(this.interestList);
        dest.writeInt(this.matchingDegree);
    }
}
