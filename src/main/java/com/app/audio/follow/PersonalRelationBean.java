/*
 * Models a follow entry pairing an optional user with an optional room, built from a JSON array by
 * parseList and passed between components as a Parcelable. The outer bean parcels its two nested
 * parcelables in order, and each nested class writes and reads its fields in one fixed sequence.
 * Equality and hashing go by the user's uid when a user is present and fall back to object
 * identity otherwise.
 */
package com.app.audio.follow;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalRelationBean implements Parcelable {
    public FollowingUser user;
    public FollowingRoom room;

    public PersonalRelationBean() {

    }


    /**
     * Reads user then room, matching the order writeToParcel writes them; a part written as null
     * comes back as null.
     */
    public PersonalRelationBean(Parcel in) {
        user = in.readParcelable(FollowingUser.class.getClassLoader());
        room = in.readParcelable(FollowingRoom.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract to rebuild beans from a parcel and to allocate arrays of
     * them.
     */
    public static final Creator<PersonalRelationBean> CREATOR = new Creator<PersonalRelationBean>() {
        @Override
        public PersonalRelationBean createFromParcel(Parcel in) {
            return new PersonalRelationBean(in);
        }

        @Override
        public PersonalRelationBean[] newArray(int size) {
            return new PersonalRelationBean[size];
        }
    };

    /**
     * Returns null for a null array; otherwise one bean per element that is a JSON object, with
     * other elements skipped, so the list can be shorter than the array. Missing or mistyped keys
     * do not throw, since optString and optInt fall back to defaults.
     */
    public static List<PersonalRelationBean> parseList(JSONArray array) {
        if (array == null) {
            return null;
        }
        int len = array.length();
        List<PersonalRelationBean> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            if (array.optJSONObject(i) == null) {
                continue;
            }
            JSONObject user = array.optJSONObject(i).optJSONObject("user");
            JSONObject room_Info = array.optJSONObject(i).optJSONObject("room_info");
            // The local named room is the outer bean and room.room its nested room; an element
            // with neither user nor room_info still yields a bean whose two fields are both null.
            PersonalRelationBean room = new PersonalRelationBean();
            room.room = null;
            try {
                if (room_Info != null) {
                    room.room = new FollowingRoom();
                    // Server keys differ from field names: user_id fills ownerId, descriptions
                    // fills description and mic_disable fills micDisabled.
                    room.room.roomId = room_Info.optString("room_id");
                    room.room.roomShortId = room_Info.optString("room_short_id");
                    room.room.ownerId = room_Info.optString("user_id");
                    room.room.title = room_Info.optString("title");
                    room.room.description = room_Info.optString("descriptions");
                    room.room.cover = room_Info.optString("cover");
                    room.room.vTypes = room_Info.optInt("v_types");
                    room.room.joinCost = room_Info.optInt("join_cost");
                    room.room.micDisabled = room_Info.optInt("mic_disable");
                    room.room.micMaxNumber = room_Info.optInt("mic_max_number");
                }
            } catch (Exception e) {
            }
            room.user = null;
            try {
                if (user != null) {
                    room.user = new FollowingUser();
                    room.user.countryCode = user.optString("countryCode");
                    // face fills avatar, uname fills userName and usign fills signature.
                    room.user.avatar = user.optString("face");
                    room.user.shortId = user.optString("short_id");
                    room.user.status = user.optInt("status");
                    room.user.userName = user.optString("uname");
                    room.user.sex = user.optInt("sex");
                    room.user.nickname = user.optString("nickname");
                    room.user.uid = user.optString("uid");
                    room.user.ship = user.optInt("ship");
                    room.user.signature = user.optString("usign");
                    room.user.badgeUrl = user.optString("badge_url");
                }
            } catch (Exception e) {
            }
            // The bean is added even if filling one part stopped part way, keeping whatever fields
            // were set before the exception.
            list.add(room);
        }
        return list;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only another PersonalRelationBean can be equal.
        if (obj == null || !(obj instanceof PersonalRelationBean)) {
            return false;
        }
        // When this bean has a user, two beans match on user uid alone, so the same user with
        // different rooms counts as equal; without a user it falls back to identity.
        if (user != null) {
            FollowingUser other = ((PersonalRelationBean) obj).user;
            return other != null && user.uid.equals(other.uid);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the uid's hash when a user exists, the identity hash otherwise, so equal
        // beans hash alike.
        if (user == null) {
            return super.hashCode();
        }
        return user.uid.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Order here must match the Parcel constructor: user first, then room.
        dest.writeParcelable(user, flags);
        dest.writeParcelable(room, flags);
    }

    /**
     * Room details filled from room_info; the fields are plain public values with no checks on
     * them.
     */
    public static class FollowingRoom implements Parcelable {
        public String roomId;
        public String roomShortId;
        public String ownerId;
        public String title;
        public String description;
        public String cover;
        public int vTypes;
        public int joinCost;
        public int micDisabled;
        public int micMaxNumber;

        public FollowingRoom() {
        }

        /**
         * Must mirror writeToParcel below field for field.
         */
        public FollowingRoom(Parcel in) {
            roomId = in.readString();
            roomShortId = in.readString();
            ownerId = in.readString();
            title = in.readString();
            description = in.readString();
            cover = in.readString();
            // Four ints follow the six strings; reading them in another order would shift every
            // later value.
            vTypes = in.readInt();
            joinCost = in.readInt();
            micDisabled = in.readInt();
            micMaxNumber = in.readInt();
        }

        public static final Creator<FollowingRoom> CREATOR = new Creator<FollowingRoom>() {
            @Override
            public FollowingRoom createFromParcel(Parcel in) {
                return new FollowingRoom(in);
            }

            @Override
            public FollowingRoom[] newArray(int size) {
                return new FollowingRoom[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.roomId);
            dest.writeString(this.roomShortId);
            dest.writeString(this.ownerId);
            dest.writeString(this.title);
            dest.writeString(this.description);
            dest.writeString(this.cover);
            dest.writeInt(this.vTypes);
            dest.writeInt(this.joinCost);
            dest.writeInt(this.micDisabled);
            dest.writeInt(this.micMaxNumber);
        }

    }

    /**
     * User details filled from the JSON user object and carried in the parent bean's parcel.
     */
    public static class FollowingUser implements Parcelable {
        public String avatar;
        public String countryCode;
        public String shortId;
        public int status;
        public String userName;
        public String nickname;
        public String signature;
        public String uid;
        public int ship;
        public int sex;
        public String badgeUrl;

        /**
         * Reads fields in exactly the order writeToParcel writes them, with strings and ints
         * interleaved: status after shortId, and ship and sex after uid.
         */
        public FollowingUser(Parcel in) {
            avatar = in.readString();
            countryCode = in.readString();
            shortId = in.readString();
            status = in.readInt();
            userName = in.readString();
            nickname = in.readString();
            signature = in.readString();
            uid = in.readString();
            ship = in.readInt();
            sex = in.readInt();
            badgeUrl = in.readString();
        }

        public static final Creator<FollowingUser> CREATOR = new Creator<FollowingUser>() {
            @Override
            public FollowingUser createFromParcel(Parcel in) {
                return new FollowingUser(in);
            }

            @Override
            public FollowingUser[] newArray(int size) {
                return new FollowingUser[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.avatar);
            dest.writeString(this.countryCode);
            dest.writeString(this.shortId);
            dest.writeInt(this.status);
            dest.writeString(this.userName);
            dest.writeString(this.nickname);
            dest.writeString(this.signature);
            dest.writeString(this.uid);
            dest.writeInt(this.ship);
            dest.writeInt(this.sex);
            dest.writeString(this.badgeUrl);
        }

        /**
         * No-argument constructor used by parseList before it fills the fields.
         */
        public FollowingUser() {
        }
    }

}
