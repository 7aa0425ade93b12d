/*
 * Describes one friend entry built around an AccountInfo, adding rank, relation, status, level,
 * type, source, sort order, tags and a timestamp, and can be passed through a Parcel. Equality and
 * hashing depend only on the account. Two entries for the same account therefore match in lists
 * and hash sets, whatever their other fields hold.
 */
package com.app.user.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnchorFriend implements Parcelable {

    public AccountInfo account;
    public int rank;
    public int relation;
    public long timestamp;

    public int status;
    public int type;
    public int level;
    public int source;
    public int sortOrder;
    public List<String> tags;

    public AnchorFriend(){}

    /**
     * The read order differs from the order the fields are declared in, but it matches
     * writeToParcel exactly. Changing one requires the same change in the other.
     */
    public AnchorFriend(Parcel in) {
        account = in.readParcelable(AccountInfo.class.getClassLoader());
        rank = in.readInt();
        relation = in.readInt();
        status = in.readInt();
        level = in.readInt();
        timestamp = in.readLong();
        type = in.readInt();
        source = in.readInt();
        tags = in.createStringArrayList();
        sortOrder = in.readInt();
    }

    /**
     * An entry with a null account equals nothing, not even itself. Its hashCode then falls back
     * to the identity hash.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof AnchorFriend) {
            if (((AnchorFriend)object).account != null && account != null) {
                return ((AnchorFriend)object).account.equals(account);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return account != null ? account.hashCode() : super.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(account, flags);
        dest.writeInt(rank);
        dest.writeInt(relation);
        dest.writeInt(status);
        dest.writeInt(level);
        dest.writeLong(timestamp);
        dest.writeInt(type);
        dest.writeInt(source);
        dest.writeStringList(tags);
        dest.writeInt(sortOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnchorFriend> CREATOR = new Creator<AnchorFriend>() {
        @Override
        public AnchorFriend createFromParcel(Parcel in) {
            return new AnchorFriend(in);
        }

        @Override
        public AnchorFriend[] newArray(int size) {
            return new AnchorFriend[size];
        }
    };
}
