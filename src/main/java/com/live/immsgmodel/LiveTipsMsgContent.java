/*
 * Carries a counted IM tip message holding text, a type code, a reward type and a reward-source
 * string. encode writes these as UTF-8 JSON and the byte[] constructor reads them back.
 * writeToParcel and the Parcel constructor move the same four fields, followed in both cases by
 * the base class's shared fields. isRewardValid and isTypeValid check the codes against fixed
 * sets. Both probability methods return 0 when msgExtra is positive.
 */
package com.live.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:livetipscontent", flag = MessageTag.ISCOUNTED)
public class LiveTipsMsgContent extends BaseContent {
    /**
     * These are the reward codes isRewardValid accepts. Any other value is invalid, including the
     * 0 that a missing reward_type decodes to.
     */
    public static final int REWARD_GOLD = 1;
    public static final int REWARD_SILVER = 2;
    public static final int REWARD_COPPER = 3;

    /**
     * Rebuilds instances through the Parcel constructor, which must read in writeToParcel's order.
     */
    public static final Parcelable.Creator<LiveTipsMsgContent> CREATOR = new Parcelable.Creator<LiveTipsMsgContent>() {
        @Override
        public LiveTipsMsgContent createFromParcel(Parcel source) {
            return new LiveTipsMsgContent(source);
        }

        @Override
        public LiveTipsMsgContent[] newArray(int size) {
            return new LiveTipsMsgContent[size];
        }
    };

    private String text;
    private int type;
    private int rewardType;
    private String rewardTypeSrc;

    /**
     * rewardTypeSrc stays null here until setRewardTypeSrc is called.
     */
    public LiveTipsMsgContent(String content, int type, int rewardType) {
        this.text = content;
        this.type = type;
        this.rewardType = rewardType;
    }

    /**
     * A null text or rewardTypeSrc is left out of the JSON by put, and the decoder then reads it
     * as an empty string.
     */
    @Override
    public byte[] encode() {
        JSONObject tipsObj = new JSONObject();
        try {
            tipsObj.put("text", text);
            tipsObj.put("type", type);
            tipsObj.put("reward_type", rewardType);
            tipsObj.put("rewardTypeSrc", rewardTypeSrc);
        } catch (JSONException e) {
            e.getMessage();
        }
        try {
            return tipsObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Missing keys decode as empty strings and 0, so a tip without reward_type fails
     * isRewardValid. The base fields are read after the tip's own fields.
     */
    public LiveTipsMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            setText(jsonObj.optString("text"));
            setType(jsonObj.optInt("type"));
            setRewardType(jsonObj.optInt("reward_type"));
            setRewardTypeSrc(jsonObj.optString("rewardTypeSrc"));
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads text, type, reward type and source, then the base fields, in the order writeToParcel
     * writes them.
     */
    public LiveTipsMsgContent(Parcel in) {
        setText(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readIntFromParcel(in));
        setRewardType(ParcelUtils.readIntFromParcel(in));
        setRewardTypeSrc(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }

    public LiveTipsMsgContent() {
    }

    public String getText() {
        return text;
    }

    public void setText(String content) {
        this.text = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getRewardTypeSrc() {
        return rewardTypeSrc;
    }

    public void setRewardTypeSrc(String rewardTypeSrc) {
        this.rewardTypeSrc = rewardTypeSrc;
    }

    public boolean isRewardValid() {
        return rewardType == REWARD_GOLD || rewardType == REWARD_SILVER || rewardType == REWARD_COPPER;
    }

    @Override
    public double probabilityOfSend(int msgExtra) {
        // Any positive msgExtra gives 0, while zero or negative gives 1; probabilityOfShow applies
        // the same rule.
        if (msgExtra > 0) {
            return 0;
        }
        return 1.0f;
    }

    @Override
    public double probabilityOfShow(int msgExtra) {
        if (msgExtra > 0) {
            return 0;
        }
        return 1.0f;
    }

    public boolean isTypeValid() {
        // Only codes 1 through 6 pass, so the 0 from a missing type does not.
        return type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6;
    }

    @Override
    public String toString() {
        return new StringBuilder("type = ").append(type).append(" reward_type = ").append(rewardType)
                .append(" content = ").append(text).toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, text);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, rewardType);
        ParcelUtils.writeToParcel(dest, rewardTypeSrc);
        writeCommonDataToParcel(dest);
    }
}
