/*
 * Holds one vote-to-option message: uid, nickname and face, an atype, a send flag, the sender
 * suid, a time and the vote list. Both text constructors read time and suid from the top level and
 * the rest from the data object, using topic entries over user entries when topic_vote_info is
 * non-empty. isShowFollowMsg turns the issend integer into a boolean. Fields travel through a
 * Parcel in one fixed order that the writer and both readers share.
 */
package com.app.audio.room.vote.msg;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.app.audio.room.vote.configuration.bean.VoteItemInfo;
import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;
import app.common.helper.AppUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ModuleInfo("live:vote_to_option")
@SuppressLint("ParcelCreator")
public class VoteToOptionMsgContent extends AbsBaseMsgContent {

    public static final Parcelable.Creator<VoteToOptionMsgContent> CREATOR = new Parcelable.Creator<VoteToOptionMsgContent>() {
        public final VoteToOptionMsgContent createFromParcel(Parcel parcel) {
            return new VoteToOptionMsgContent(parcel);
        }
        public final VoteToOptionMsgContent[] newArray(int i) {
            return new VoteToOptionMsgContent[i];
        }
    };

    private int atype;
    private int issend;
    private String face;
    private String nickname;
    private String uid;
    private String suid;
    private long time;
    private List<VoteItemInfo> voteUserInfoList;

    /**
     * True only when issend is exactly 1; the parsed default 0 and any other value give false.
     */
    public boolean isShowFollowMsg() {
        return this.issend == 1;
    }

    public int getAtype() {
        return this.atype;
    }

    public void setAtype(int atype) {
        this.atype = atype;
    }

    public String getFace() {
        return this.face;
    }

    public void setFace(String str) {
        this.face = str;
    }

    public int getIssend() {
        return this.issend;
    }

    public void setIssend(int issend) {
        this.issend = issend;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String str) {
        this.nickname = str;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSuid() {
        return this.suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long j) {
       this.time = j;
    }

    public List<VoteItemInfo> getVoteUserInfoList() {
        return this.voteUserInfoList;
    }

    public void setVoteUserInfoList(List<VoteItemInfo> voteUserInfoList) {
        this.voteUserInfoList = voteUserInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VoteToOptionMsgContent() {
    }

    public VoteToOptionMsgContent(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            JSONObject dataObj = jSONObject.optJSONObject("data");
            // Substituting an empty object keeps the opt calls below from failing: strings then
            // come back empty, numbers 0, and parseUsers is handed a null array.
            if (dataObj == null) {
                dataObj = new JSONObject();
            }
            time = jSONObject.optLong("time");
            // uid comes from data, whereas suid and time come from the outer object.
            uid = dataObj.optString("uid");
            suid = jSONObject.optString("suid");
            atype = dataObj.optInt("atype");
            face = dataObj.optString("face");
            nickname = dataObj.optString("nickname");
            issend = dataObj.optInt("issend");
            JSONArray topic = dataObj.optJSONArray("topic_vote_info");
            // Unlike in VoteMsgContent, the parser result is stored even when it is null.
            setVoteUserInfoList(AppUtils.isNonEmptyJsonArray(topic) ? VoteItemInfo.parseTopics(topic) : VoteItemInfo.parseUsers(dataObj.optJSONArray("user_vote_info")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the bytes as UTF-8 and swallows every exception silently; without a data object the
     * first dataObj call throws, so only time, suid and the top-level uid stay set.
     */
    public VoteToOptionMsgContent(byte[] bytes) {
        try {
            JSONObject jSONObject = new JSONObject(new String(bytes, "UTF-8"));
            JSONObject dataObj = jSONObject.optJSONObject("data");
            time = jSONObject.optLong("time");
            // The top-level uid lasts only while data is missing: once data exists, the uid read
            // from it below replaces this value, with an empty string if data has no uid key.
            uid = jSONObject.optString("uid");
            suid = jSONObject.optString("suid");
            uid = dataObj.optString("uid");
            atype = dataObj.optInt("atype");
            face = dataObj.optString("face");
            nickname = dataObj.optString("nickname");
            issend = dataObj.optInt("issend");
            JSONArray topic = dataObj.optJSONArray("topic_vote_info");
            setVoteUserInfoList(AppUtils.isNonEmptyJsonArray(topic) ? VoteItemInfo.parseTopics(topic) : VoteItemInfo.parseUsers(dataObj.optJSONArray("user_vote_info")));
        } catch (Exception e) {
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The order here is the contract: atype, face, nickname, uid, suid, time, issend, then the
        // list; readFromParcel and the Parcel constructor read the same sequence.
        parcel.writeInt(this.atype);
        parcel.writeString(this.face);
        parcel.writeString(this.nickname);
        parcel.writeString(this.uid);
        parcel.writeString(this.suid);
        parcel.writeLong(this.time);
        parcel.writeInt(this.issend);
        parcel.writeTypedList(this.voteUserInfoList);
    }

    public void readFromParcel(Parcel parcel) {
        this.atype = parcel.readInt();
        this.face = parcel.readString();
        this.nickname = parcel.readString();
        this.uid = parcel.readString();
        this.suid = parcel.readString();
        this.time = parcel.readLong();
        this.issend = parcel.readInt();
        // A null list written out comes back as null.
        this.voteUserInfoList = parcel.createTypedArrayList(VoteItemInfo.CREATOR);
    }

    /**
     * Used by CREATOR; kept identical to readFromParcel, so both must change together.
     */
    public VoteToOptionMsgContent(Parcel parcel) {
        this.atype = parcel.readInt();
        this.face = parcel.readString();
        this.nickname = parcel.readString();
        this.uid = parcel.readString();
        this.suid = parcel.readString();
        this.time = parcel.readLong();
        this.issend = parcel.readInt();
        this.voteUserInfoList = parcel.createTypedArrayList(VoteItemInfo.CREATOR);
    }
}
