/*
 * Carries a charge prize as a chat message: a total value, a count and a gift's id, name and image
 * url. The JSON path (encode and the byte[] constructor) and the Parcel path (writeToParcel, the
 * Parcel constructor, CREATOR) each move the same five fields, and the Parcel path follows them
 * with the base class's common data. The five-argument constructor fills only the own fields and
 * touches no common data. Showing and sending are both gated on impact: any positive impact yields
 * 0, otherwise 1.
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

@MessageTag(value = "app:chargeprizemsgcontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChargePrizeMsgContent extends BaseContent {
    private int totalValue;
    private int count;
    private String id;
    private String name;
    private String url;

    /**
     * Reads in the exact order writeToParcel writes: two ints, then the id, name and url strings,
     * then common data; the setters it goes through only assign.
     */
    public ChargePrizeMsgContent(Parcel in) {
        this.setTotalValue(ParcelUtils.readIntFromParcel(in));
        this.setCount(ParcelUtils.readIntFromParcel(in));
        this.setGiftId(ParcelUtils.readFromParcel(in));
        this.setGiftName(ParcelUtils.readFromParcel(in));
        this.setGiftUrl(ParcelUtils.readFromParcel(in));
        this.readCommonDataFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("totalValue", this.totalValue);
            json.put("count", this.count);
            // org.json's put drops the key when the value is null, so a null id, name or url is
            // sent as an absent key and decodes as "" on the receiving side.
            json.put("id", this.id);
            json.put("name", this.name);
            json.put("url", this.url);
        } catch(JSONException e) {
            e.getMessage();
        }

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public double probabilityOfShow(int receiveImpact) {
        // Example: receiveImpact 2 gives 0 (not shown), while 0 or -5 gives 1.
        if(receiveImpact > 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public double probabilityOfSend(int sendImpact) {
        // Same rule for sending: sendImpact 1 yields 0, sendImpact 0 yields 1.
        if(sendImpact > 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public int getCount() {
        return this.count;
    }

    public String getGiftId() {
        return this.id;
    }

    public String getGiftName() {
        return this.name;
    }

    public String getGiftUrl() {
        return this.url;
    }

    public int getTotalValue() {
        return this.totalValue;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftId(String id) {
        this.id = id;
    }

    public void setGiftName(String name) {
        this.name = name;
    }

    public void setGiftUrl(String url) {
        this.url = url;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtils.writeToParcel(out, this.totalValue);
        ParcelUtils.writeToParcel(out, this.count);
        ParcelUtils.writeToParcel(out, this.id);
        ParcelUtils.writeToParcel(out, this.name);
        ParcelUtils.writeToParcel(out, this.url);
        this.writeCommonDataToParcel(out);
    }

    public ChargePrizeMsgContent() {

    }

    /**
     * Used to build a message locally; common data from the base class is not set here.
     */
    public ChargePrizeMsgContent(int totalValue, int count, String id, String name, String url) {
        this.totalValue = totalValue;
        this.count = count;
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public ChargePrizeMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject json = new JSONObject(jsonStr);
            // Missing keys fall back to 0 for the ints and "" for the strings, so a partial
            // payload still produces a usable object.
            this.setTotalValue(json.optInt("totalValue", 0));
            this.setCount(json.optInt("count", 0));
            this.setGiftId(json.optString("id"));
            this.setGiftName(json.optString("name"));
            this.setGiftUrl(json.optString("url"));
            this.readCommonDataFromJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChargePrizeMsgContent> CREATOR = new Parcelable.Creator() {
        public ChargePrizeMsgContent createFromParcel(Parcel source) {
            return new ChargePrizeMsgContent(source);
        }

        public ChargePrizeMsgContent[] newArray(int size) {
            return new ChargePrizeMsgContent[size];
        }
    };
}
