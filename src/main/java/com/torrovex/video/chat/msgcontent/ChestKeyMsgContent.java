/*
 * Message content that syncs a user's key count as a uid and an integer keyCount. It is encoded as
 * JSON with keys uid and keyCount, or written to a parcel in that order, with the base class's
 * common data handled after them. Send and show probabilities are 1.0 for a level of zero or below
 * and 0.0 above it.
 */
package com.torrovex.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "app:christmaskeysyncmsg")
public class ChestKeyMsgContent extends BaseContent {
    private String userId;
    private int keyCount;

    public static final Parcelable.Creator<ChestKeyMsgContent> CREATOR = new Parcelable.Creator<ChestKeyMsgContent>() {

        public ChestKeyMsgContent createFromParcel(Parcel source) {

            return new ChestKeyMsgContent(source);
        }

        /*
         (non-Javadoc)
         * @see android.os.Parcelable.Creator#newArray(int)
         */
        public ChestKeyMsgContent[] newArray(int size) {

            return new ChestKeyMsgContent[size];
        }
    };

    /**
     * Leaves uid null and keyCount 0 until the setters are called.
     */
    public ChestKeyMsgContent() {

    }

    public ChestKeyMsgContent(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setUserId(jsonObj.optString("uid"));
            // An absent count reads as 0; data that fails to parse leaves uid null and keyCount 0.
            setKeyCount(jsonObj.optInt("keyCount", 0));
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ChestKeyMsgContent(Parcel source) {
        setUserId(ParcelUtils.readFromParcel(source));
        setKeyCount(ParcelUtils.readIntFromParcel(source));
        readCommonDataFromParcel(source);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // A null userId drops the uid key, so the decoder reads it back as "".
            jsonObj.put("uid", userId);
            jsonObj.put("keyCount", keyCount);
        } catch (JSONException e) {
            e.getMessage();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public double probabilityOfSend(int nlevel) {
        // Level gate: nlevel 0 or -1 gives 1.0, and nlevel 1 or more gives 0.0. probabilityOfShow
        // applies the same rule.
        if (nlevel > 0) {
            return 0.0;
        } else {
            return 1.0;
        }
    }

    @Override
    public double probabilityOfShow(int nlevel) {
        if (nlevel > 0) {
            return 0.0;
        } else {
            return 1.0;
        }
    }

    public int getKeyCount() {
        return keyCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setKeyCount(int keyCount) {
        this.keyCount = keyCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Order must match the Parcel constructor: uid, keyCount, then common data.
        ParcelUtils.writeToParcel(dest, this.userId);
        ParcelUtils.writeToParcel(dest, this.keyCount);
        writeCommonDataToParcel(dest);
    }
}
