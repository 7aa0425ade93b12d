/*
 * Holds one vote activity's settings and round progress. fromJson builds it from a server object,
 * and the Parcelable methods carry it between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order, because values are read back by position.
 */
package com.app.audio.room.vote.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 投票活动信息 VoteActInfo
 */
public class VoteActInfo implements Parcelable {

    /** 投票活动 id **/
    public int actId;

    /** 投票活动名称 **/
    public String title;

    /** 活动类型 1:给”目标人”投票 2:给”话题/事情”投票 **/
    public int actType;

    /** 投票类型 **/
    public int voteType;

    /** 投票数量 **/
    public int voteNumber;

    /** 投票轮数 **/
    public int roundNumber;

    /** 当前在进行第几轮 **/
    public int nowRound;

    /** 当前轮次开始时间 / s **/
    public long roundStartTime;

    /** 加入游戏的房主 **/
    public int inActivity;

    /** 投票活动状态 **/
    public int status;

    public String topic;
    /**
     * Rebuilds instances through the Parcel constructor, for Parcelable consumers.
     */
    public static final Creator<VoteActInfo> CREATOR = new Creator() {
        public VoteActInfo createFromParcel(Parcel source) {
            return new VoteActInfo(source);
        }

        public VoteActInfo[] newArray(int size) {
            return new VoteActInfo[size];
        }
    };

    public VoteActInfo() {
    }

    /**
     * Returns null for a null object; missing keys fall back to 0 or an empty string through the
     * opt getters.
     */
    public static VoteActInfo fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        VoteActInfo activity = new VoteActInfo();
        activity.actId = obj.optInt("aid");
        activity.title = obj.optString("title");
        activity.actType = obj.optInt("atype");
        activity.voteType = obj.optInt("vtype");
        activity.voteNumber = obj.optInt("vote_number");
        activity.roundNumber = obj.optInt("round_number");
        activity.nowRound = obj.optInt("now_round");
        // Read with optInt and widened to long, so only the int range is carried over.
        activity.roundStartTime = obj.optInt("round_starttime");
        activity.inActivity = obj.optInt("in_activity");
        // Without a status key the field stays 0, the same code as VoteStatus.SAVE.
        if (obj.has("status")) {
            activity.status = obj.optInt("status");
        }
        activity.topic = obj.optString("topic");
        return activity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actId);
        dest.writeString(this.title);
        dest.writeInt(this.actType);
        dest.writeInt(this.voteType);
        dest.writeInt(this.voteNumber);
        dest.writeInt(this.roundNumber);
        dest.writeInt(this.nowRound);
        dest.writeLong(this.roundStartTime);
        dest.writeInt(this.inActivity);
        dest.writeInt(this.status);
        dest.writeString(this.topic);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; the long and the strings must
     * line up with their writes.
     */
    public VoteActInfo(Parcel in) {
        this.actId = in.readInt();
        this.title = in.readString();
        this.actType = in.readInt();
        this.voteType = in.readInt();
        this.voteNumber = in.readInt();
        this.roundNumber = in.readInt();
        this.nowRound = in.readInt();
        this.roundStartTime = in.readLong();
        this.inActivity = in.readInt();
        this.status = in.readInt();
        this.topic = in.readString();
    }

}
