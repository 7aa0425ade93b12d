/*
 * Describes one votable entry, either a topic or a user, parsed from server JSON arrays and passed
 * between components as a Parcelable. parseTopics and parseUsers read different keys into the same
 * fields, and they use different online defaults. equals and hashCode key on itemId, so a UserInfo
 * with the matching userId counts as equal.
 */
package com.app.audio.room.vote.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.letter.data.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投票项信息 VoteItemInfo
 */
public class VoteItemInfo implements Parcelable {

    /** 投票项id **/
    public String itemId;

    /** 在线状态 1在线，0不在线 **/
    public int isOnline;

    /** 投票项名称 **/
    public String name;

    /** 票数 **/
    public int voteNumber;

    /** 排名信息（最终输出结果排序信息） **/
    public int ranking;

    /** 是否点击过投票这一项 1点击过，0没点击过 **/
    public int isVoted;

    /** 用户头像 **/
    public String avatar;

    public static final Creator<VoteItemInfo> CREATOR = new Creator() {
        public VoteItemInfo createFromParcel(Parcel source) {
            return new VoteItemInfo(source);
        }

        public VoteItemInfo[] newArray(int size) {
            return new VoteItemInfo[size];
        }
    };

    /**
     * Returns null for a null array. It also returns null for the whole result as soon as any
     * element is not a JSON object, dropping topics parsed before it.
     */
    public static List<VoteItemInfo> parseTopics(JSONArray array) {
        if (array == null) {
            return null;
        }
        int length = array.length();
        ArrayList<VoteItemInfo> topics = new ArrayList<>();
        for (int i = 0; i < length; ++i) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                return null;
            }
            VoteItemInfo topic = new VoteItemInfo();
            topic.itemId = obj.optString("topic_id");
            topic.name = obj.optString("topic_name");
            topic.voteNumber = obj.optInt("vote_number");
            topic.ranking = obj.optInt("ranking");
            // Topics default to online (1) when is_online is absent, whereas parseUsers defaults
            // to 0.
            topic.isOnline = obj.optInt("is_online", 1);
            topic.isVoted = obj.optInt("is_voted");

            topics.add(topic);
        }
        return topics;
    }

    /**
     * Maps face, uid and nickname into avatar, itemId and name. Absent numeric keys become 0, so
     * users without is_online count as offline.
     */
    public static List<VoteItemInfo> parseUsers(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<VoteItemInfo> users = new ArrayList<>();
        for (int i = 0; i < array.length(); ++i) {
            VoteItemInfo user = new VoteItemInfo();
            user.avatar = array.optJSONObject(i).optString("face");
            user.itemId = array.optJSONObject(i).optString("uid");
            user.name = array.optJSONObject(i).optString("nickname");
            user.voteNumber = array.optJSONObject(i).optInt("vote_number");
            user.isOnline = array.optJSONObject(i).optInt("is_online");
            user.isVoted = array.optJSONObject(i).optInt("is_voted");
            user.ranking = array.optJSONObject(i).optInt("ranking");
            users.add(user);
        }
        return users;
    }

    // Matches a UserInfo carrying the same id
    @Override
    public boolean equals(Object obj) {
        // Only a UserInfo can match, so comparing two VoteItemInfo objects returns false even when
        // their ids are the same.
        if (obj == null || (obj instanceof UserInfo) == false) {
            return false;
        }

        UserInfo user = (UserInfo) obj;
        if (itemId != null) {
            return itemId.equals(user.userId);
        }

        // With no itemId, equality falls back to object identity.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes itemId when present, in line with equals on ids; otherwise it uses the identity
        // hash.
        if (itemId == null) {
            return super.hashCode();
        }
        return itemId.hashCode();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Write order is itemId, avatar, name, then the four ints, and the Parcel constructor reads
     * them back in that same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeInt(this.voteNumber);
        dest.writeInt(this.isOnline);
        dest.writeInt(this.isVoted);
        dest.writeInt(this.ranking);
    }

    public VoteItemInfo() {
    }

    public VoteItemInfo(Parcel in) {
        this.itemId = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.voteNumber = in.readInt();
        this.isOnline = in.readInt();
        this.isVoted = in.readInt();
        this.ranking = in.readInt();
    }

}
