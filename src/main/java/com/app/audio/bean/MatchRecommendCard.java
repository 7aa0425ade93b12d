/*
 * Carries one recommended-match card (uid, sex, nickname, face, a common field, a numeric relation
 * with its text, and extra info) in public fields. It is Parcelable so it can travel in an Intent
 * or Bundle. The parcel constructor reads the eight fields in exactly the order writeToParcel
 * writes them: seven strings and one int at the sixth position.
 */
package com.app.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchRecommendCard implements Parcelable {

    public String uid;
    public String sex;
    public String nickname;
    public String face;
    public String common;
    public int relation;
    public String relationText;
    public String extraInfo;

    public MatchRecommendCard() {
    }

    /**
     * Must read from a Parcel positioned at data written by writeToParcel. Moving or adding a read
     * without the matching write shifts every later value, so relation and the strings after it
     * would come back wrong.
     */
    public MatchRecommendCard(Parcel in) {
        uid = in.readString();
        sex = in.readString();
        nickname = in.readString();
        face = in.readString();
        common = in.readString();
        relation = in.readInt();
        relationText = in.readString();
        extraInfo = in.readString();
    }

    public static final Creator<MatchRecommendCard> CREATOR = new Creator<MatchRecommendCard>() {
        @Override
        public MatchRecommendCard createFromParcel(Parcel in) {
            return new MatchRecommendCard(in);
        }

        @Override
        public MatchRecommendCard[] newArray(int size) {
            return new MatchRecommendCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(sex);
        dest.writeString(nickname);
        dest.writeString(face);
        dest.writeString(common);
        dest.writeInt(relation);
        dest.writeString(relationText);
        dest.writeString(extraInfo);
    }

    @Override
    public String toString() {
        return "MatchRecommendCard{" +
                "uid='" + uid + '\'' +
                ", sex=" + sex +
                ", nickname='" + nickname + '\'' +
                ", face='" + face + '\'' +
                ", common='" + common + '\'' +
                ", relation=" + relation +
                ", relationtext='" + relationText + '\'' +
                '}';
    }
}
