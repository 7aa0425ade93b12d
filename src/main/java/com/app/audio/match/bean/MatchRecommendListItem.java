/*
 * Carries one recommended user (the face, nickname and uid strings, the sex and isKol ints, and a
 * videoUrl) and serializes it for Parcels. writeToParcel and the Parcel constructor use the same
 * field order, face through videoUrl, and CREATOR is what MatchRecommendData hands to
 * createTypedArrayList to rebuild each list entry.
 */
package com.app.audio.match.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchRecommendListItem implements Parcelable {

    public String face;
    public String nickname;
    public String uid;
    public int sex;
    public int isKol;
    public String videoUrl;

    public MatchRecommendListItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reading an int where a string
     * was written would shift every field after it.
     */
    public MatchRecommendListItem(Parcel in) {
        this.face = in.readString();
        this.nickname = in.readString();
        this.uid = in.readString();
        this.sex = in.readInt();
        this.isKol = in.readInt();
        this.videoUrl = in.readString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MatchRecommendListItem{");
        sb.append("face='").append(face).append('\'');
        sb.append(", nickname='").append(nickname).append('\'');
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", sex=").append(sex);
        sb.append(", isKol=").append(isKol);
        sb.append(", videoUrl='").append(videoUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; Parcel string writes and reads keep a null as null, so an unset
        // videoUrl stays null after a round trip.
        dest.writeString(this.face);
        dest.writeString(this.nickname);
        dest.writeString(this.uid);
        dest.writeInt(this.sex);
        dest.writeInt(this.isKol);
        dest.writeString(this.videoUrl);
    }

    public static final Creator<MatchRecommendListItem> CREATOR = new Creator<MatchRecommendListItem>() {
        @Override
        public MatchRecommendListItem createFromParcel(Parcel in) {
            return new MatchRecommendListItem(in);
        }

        @Override
        public MatchRecommendListItem[] newArray(int size) {
            return new MatchRecommendListItem[size];
        }
    };
}
