/*
 * Holds one page of recommended match users with the paging values count, offset and timestamp,
 * and carries it across Android Parcels. writeToParcel writes the list first, then count, offset
 * and timestamp, and the Parcel constructor reads them back in that same order, rebuilding each
 * entry through MatchRecommendListItem.CREATOR, so a change to either side must be mirrored on the
 * other.
 */
package com.app.audio.match.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MatchRecommendData implements Parcelable {

    public List<MatchRecommendListItem> recommendList;
    public int count;
    public int offset;
    public long timestamp;

    public MatchRecommendData(Parcel in) {
        // A list that was written as null by writeTypedList comes back as null here, not as an
        // empty list, so recommendList can be null after unparceling.
        this.recommendList = in.createTypedArrayList(MatchRecommendListItem.CREATOR);
        this.count = in.readInt();
        this.offset = in.readInt();
        this.timestamp = in.readLong();
    }

    public MatchRecommendData() {
    }

    public static final Creator<MatchRecommendData> CREATOR = new Creator<MatchRecommendData>() {
        @Override
        public MatchRecommendData createFromParcel(Parcel in) {
            return new MatchRecommendData(in);
        }

        @Override
        public MatchRecommendData[] newArray(int size) {
            return new MatchRecommendData[size];
        }
    };

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MessageWallList{");
        // Only the list is printed; count, offset and timestamp do not appear in the output.
        sb.append("mList=").append(recommendList).append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(recommendList);
        dest.writeInt(this.count);
        dest.writeInt(this.offset);
        dest.writeLong(this.timestamp);
    }
}
