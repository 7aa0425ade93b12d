/*
 * Level and experience update message, registered under its tag as counted and persisted. It holds
 * four numbers: the current level, the current experience, the experience at which this level
 * starts, and the experience for the next level. encode writes them as UTF-8 JSON, and the byte[]
 * constructor reads the same keys back. writeToParcel and the Parcel constructor, which CREATOR
 * uses, handle them in one fixed order. Both probability methods return 0 for any count.
 */
package com.live.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "app:expupdatemsgcontent")
public class ExpUpdateMsgContent extends BaseContent {
    private int curLevel;
    private long curExp;
    private long levelStartExp;
    private long nextExp;

    public ExpUpdateMsgContent() {
    }

    /**
     * Keys that are absent read as 0 through optInt and optLong. If the text does not parse, the
     * exception is swallowed and all four fields stay 0.
     */
    public ExpUpdateMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            curLevel = jsonObj.optInt("curLevel");
            curExp = jsonObj.optLong("curExp");
            levelStartExp = jsonObj.optLong("levelStartExp");
            nextExp = jsonObj.optLong("nextExp");

            // Common data is read after the four numbers, from the same JSON object.
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            e.getMessage();
        }
    }


    public long getCurExp() {
        return curExp;
    }

    public int getCurLevel() {
        return curLevel;
    }

    public long getLevelStartExp() {
        return levelStartExp;
    }

    public long getNextExp() {
        return nextExp;
    }

    @Override
    public double probabilityOfSend(int sendMsgCount) {
        // Always 0 whatever the count, unlike AbsBaseMsgContent, which returns 1 while the count
        // is zero.
        return 0;
    }

    @Override
    public double probabilityOfShow(int showMsgCount) {
        return 0;
    }


    @Override
    public byte[] encode() {
        // Only the four numeric fields are written. Their key names must match the ones the byte[]
        // constructor reads.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("curLevel", curLevel);
            jsonObj.put("curExp", curExp);
            jsonObj.put("levelStartExp", levelStartExp);
            jsonObj.put("nextExp", nextExp);
        } catch (JSONException e) {
            e.getMessage();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setCurExp(long curExp) {
        this.curExp = curExp;
    }

    public void setCurLevel(int curLevel) {
        this.curLevel = curLevel;
    }

    public void setLevelStartExp(long levelStartExp) {
        this.levelStartExp = levelStartExp;
    }

    public void setNextExp(long nextExp) {
        this.nextExp = nextExp;
    }

    @Override
    public String toString() {
        return "ExpUpdateMsgContent{" +
                "curLevel=" + curLevel +
                ", curExp=" + curExp +
                ", levelStartExp=" + levelStartExp +
                ", nextExp=" + nextExp +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is one int (curLevel), then three longs, then the common data. The Parcel
        // constructor must read exactly this sequence and these types, or later values shift.
        ParcelUtils.writeToParcel(dest, curLevel);
        ParcelUtils.writeToParcel(dest, curExp);
        ParcelUtils.writeToParcel(dest, levelStartExp);
        ParcelUtils.writeToParcel(dest, nextExp);

        writeCommonDataToParcel(dest);
    }

    public ExpUpdateMsgContent(Parcel in) {
        curLevel = ParcelUtils.readIntFromParcel(in);
        curExp = ParcelUtils.readLongFromParcel(in);
        levelStartExp = ParcelUtils.readLongFromParcel(in);
        nextExp = ParcelUtils.readLongFromParcel(in);

        readCommonDataFromParcel(in);
    }

    /**
     * Lets the Parcelable machinery rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<ExpUpdateMsgContent> CREATOR = new Parcelable.Creator<ExpUpdateMsgContent>() {
        @Override
        public ExpUpdateMsgContent createFromParcel(Parcel in) {
            return new ExpUpdateMsgContent(in);
        }

        @Override
        public ExpUpdateMsgContent[] newArray(int size) {
            return new ExpUpdateMsgContent[size];
        }
    };
}
