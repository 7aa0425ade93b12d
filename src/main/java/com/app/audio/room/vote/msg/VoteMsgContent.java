/*
 * Holds one vote round status message. It is built from a JSON string or UTF-8 bytes, exposes the
 * parsed fields, and moves them through an Android Parcel. Both text constructors read time and
 * suid from the top level and, when a data object is present, take the error code, activity info
 * and vote list from inside it, with a top-level status replacing the activity's own. The four
 * status checks compare that activity status with VoteStatus values. Parcel reads must follow the
 * field order used by writeToParcel.
 */
package com.app.audio.room.vote.msg;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.app.audio.room.vote.common.VoteStatus;
import com.app.audio.room.vote.configuration.bean.VoteActInfo;
import com.app.audio.room.vote.configuration.bean.VoteItemInfo;
import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;
import app.common.helper.AppUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ModuleInfo("live:vote_round_status")
@SuppressLint("ParcelCreator")
public class VoteMsgContent extends AbsBaseMsgContent {

    public static final Parcelable.Creator<VoteMsgContent> CREATOR = new Parcelable.Creator<VoteMsgContent>() {
        public final VoteMsgContent createFromParcel(Parcel parcel) {
            return new VoteMsgContent(parcel);
        }

        public final VoteMsgContent[] newArray(int i) {
            return new VoteMsgContent[i];
        }
    };
    /**
     * Taken from data.error_code; an empty string when data lacks that key, and left null when
     * data is absent.
     */
    private String errorCode;
    private long time;
    private VoteActInfo voteActInfo;
    /**
     * Holds either topic entries or user entries, chosen in the constructors by whether
     * topic_vote_info is non-empty; stays null when the parser returns null.
     */
    private List<VoteItemInfo> voteUserInfoList;
    /**
     * Filled from the top-level suid key, not from data.
     */
    private String mUid;

    public String getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(String str) {
        this.errorCode = str;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long j) {
        this.time = j;
    }

    public VoteActInfo getVoteActInfo() {
        return this.voteActInfo;
    }

    public void setVoteActInfo(VoteActInfo voteActInfo) {
        this.voteActInfo = voteActInfo;
    }

    public List<VoteItemInfo> getVoteUserInfoList() {
        return this.voteUserInfoList;
    }

    public void setVoteUserInfoList(List<VoteItemInfo> voteUserInfoList) {
        this.voteUserInfoList = voteUserInfoList;
    }

    public String getmUid() {
        return mUid;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }

    /**
     * Each of the four status checks returns false when voteActInfo is null, so a message without
     * activity info reports none of these states.
     */
    public boolean isVoteStart() {
        if (this.voteActInfo == null) {
            return false;
        }
        return this.voteActInfo.status == VoteStatus.START.getValue();
    }

    public boolean isVoteStop() {
        if (this.voteActInfo == null) {
            return false;
        }
        return this.voteActInfo.status == VoteStatus.STOP.getValue();
    }

    public boolean isRoundStop() {
        if (this.voteActInfo == null) {
            return false;
        }
        return this.voteActInfo.status == VoteStatus.ROUND_STOP.getValue();
    }

    public boolean isVoteSave() {
        if (this.voteActInfo == null) {
            return false;
        }
        return this.voteActInfo.status == VoteStatus.SAVE.getValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VoteMsgContent() {
    }

    /**
     * A parse failure is printed and otherwise ignored, keeping whatever fields were set before
     * the failing step; a string that is not valid JSON leaves every field at its default.
     */
    public VoteMsgContent(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            JSONObject dataObj = jSONObject.optJSONObject("data");
            time = jSONObject.optLong("time");
            mUid = jSONObject.optString("suid");
            if (dataObj != null) {
                setErrorCode(dataObj.optString("error_code"));
                VoteActInfo parse = VoteActInfo.fromJson(dataObj.optJSONObject("activity_info"));
                if (parse != null) {
                    // The status key is looked up on the outer object, not in data, and replaces
                    // the parsed status only when present. Example: an outer status of 3 with a
                    // non-null activity_info gives an activity whose status is 3, whatever
                    // activity_info held.
                    if (jSONObject.has("status")) {
                        parse.status = jSONObject.optInt("status");
                    }
                    setVoteActInfo(parse);
                }
                JSONArray topic = dataObj.optJSONArray("topic_vote_info");
                List<VoteItemInfo> arrayList;
                // A non-empty topic_vote_info wins; an empty or missing one falls back to
                // user_vote_info, so a payload with both yields only topic entries.
                if (AppUtils.isNonEmptyJsonArray(topic)) {
                    arrayList = VoteItemInfo.parseTopics(topic);
                } else {
                    arrayList = VoteItemInfo.parseUsers(dataObj.optJSONArray("user_vote_info"));
                }
                // A null result from the parser leaves voteUserInfoList null.
                if (arrayList != null) {
                    setVoteUserInfoList(arrayList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as the String constructor after decoding the bytes as UTF-8, but any exception,
     * including the checked encoding one, is swallowed without output.
     */
    public VoteMsgContent(byte[] bytes) {
        try {
            JSONObject jSONObject = new JSONObject(new String(bytes, "UTF-8"));
            JSONObject dataObj = jSONObject.optJSONObject("data");
            time = jSONObject.optLong("time");
            mUid = jSONObject.optString("suid");
            if (dataObj != null) {
                setErrorCode(dataObj.optString("error_code"));
                VoteActInfo parse = VoteActInfo.fromJson(dataObj.optJSONObject("activity_info"));
                if (parse != null) {
                    if (jSONObject.has("status")) {
                        parse.status = jSONObject.optInt("status");
                    }
                    setVoteActInfo(parse);
                }
                JSONArray topic = dataObj.optJSONArray("topic_vote_info");
                List<VoteItemInfo> arrayList;
                if (AppUtils.isNonEmptyJsonArray(topic)) {
                    arrayList = VoteItemInfo.parseTopics(topic);
                } else {
                    arrayList = VoteItemInfo.parseUsers(dataObj.optJSONArray("user_vote_info"));
                }
                if (arrayList != null) {
                    setVoteUserInfoList(arrayList);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Base-class data is written first; the five fields below follow in a fixed order that
        // readFromParcel and the Parcel constructor read back.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.errorCode);
        parcel.writeParcelable(this.voteActInfo, flags);
        parcel.writeTypedList(this.voteUserInfoList);
        parcel.writeLong(this.time);
        parcel.writeString(this.mUid);
    }

    public void readFromParcel(Parcel parcel) {
        this.errorCode = parcel.readString();
        this.voteActInfo = parcel.readParcelable(VoteActInfo.class.getClassLoader());
        // Rebuilds the list with VoteItemInfo.CREATOR; a null list written by writeTypedList comes
        // back as null.
        this.voteUserInfoList = parcel.createTypedArrayList(VoteItemInfo.CREATOR);
        this.time = parcel.readLong();
        this.mUid = parcel.readString();
    }

    /**
     * Used by CREATOR; mirrors readFromParcel field for field, so the two must change together.
     */
    public VoteMsgContent(Parcel parcel) {
        this.errorCode = parcel.readString();
        this.voteActInfo = parcel.readParcelable(VoteActInfo.class.getClassLoader());
        this.voteUserInfoList = parcel.createTypedArrayList(VoteItemInfo.CREATOR);
        this.time = parcel.readLong();
        this.mUid = parcel.readString();
    }
}
