/*
 * Wraps a list of MatchRecommendCard so the whole list can be parceled as one object.
 * writeToParcel writes it with writeTypedList, and the parcel constructor rebuilds it with
 * createTypedArrayList and the card's CREATOR.
 */
package com.app.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MatchRecommendCardList implements Parcelable {

   public List<MatchRecommendCard> cardList;

    public MatchRecommendCardList() {
    }

    public MatchRecommendCardList(Parcel in) {
        cardList = in.createTypedArrayList(MatchRecommendCard.CREATOR);
    }

    public static final Creator<MatchRecommendCardList> CREATOR = new Creator<MatchRecommendCardList>() {
        @Override
        public MatchRecommendCardList createFromParcel(Parcel in) {
            return new MatchRecommendCardList(in);
        }

        @Override
        public MatchRecommendCardList[] newArray(int size) {
            return new MatchRecommendCardList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 count that createTypedArrayList reads back as null, so a
        // null cardList stays null after a round trip.
        dest.writeTypedList(cardList);
    }

    @Override
    public String toString() {
        return "MatchRecommendCardList{" +
                "cardList=" + cardList +
                '}';
    }
}
