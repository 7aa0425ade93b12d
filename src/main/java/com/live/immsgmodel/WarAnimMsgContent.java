/*
 * Carries the data for an anchor's war animation and moves it two ways. encode turns the fields
 * into UTF-8 JSON and the byte[] constructor reads them back. writeToParcel and the Parcel
 * constructor copy the same fields through a Parcel with ParcelUtils. Each path also calls the
 * matching common-data helper from the base class after the class's own fields. The seven-argument
 * constructor fills the fields for sending, and both probability methods return 1.0 for any count.
 */
package com.live.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大军团出战动画
 */
@MessageTag(value = "app:waranimmsgcontent", flag = 3)
public class WarAnimMsgContent extends BaseContent {

    //动画类型，积极
    public static final int ANIM_POSITIVE = 0b0;
    //消极
    public static final int ANIM_NEGATIVE = 0b1;

    private String anchorId;
    private String anchorName;
    private String anchorLogo;
    private int    curLife;
    private int    negativeNum;
    private int    anchorTribe;
    /**
     * Meant to hold ANIM_POSITIVE (0) or ANIM_NEGATIVE (1), but nothing here checks the value, so
     * any int passes through encode and decode unchanged.
     */
    private int    animType;

    /**
     * A null string field is dropped by JSONObject.put rather than written, so decoding gives back
     * "" for it. If a put throws, the keys already written are still encoded. The method returns
     * null only when the UTF-8 conversion throws.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("anchorId",anchorId);
            jsonObj.put("anchorName",anchorName);
            jsonObj.put("anchorLogo",anchorLogo);
            jsonObj.put("curLife",curLife);
            jsonObj.put("negativeNum",negativeNum);
            jsonObj.put("anchorTribe",anchorTribe);
            jsonObj.put("animType",animType);
            writeCommonDataToJson(jsonObj);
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

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public int getAnchorTribe() {
        return anchorTribe;
    }

    public int getAnimType() {
        return animType;
    }

    public int getCurLife() {
        return curLife;
    }

    public int getNegativeNum() {
        return negativeNum;
    }

    public static final Parcelable.Creator<WarAnimMsgContent> CREATOR = new Parcelable.Creator() {
        public WarAnimMsgContent createFromParcel(Parcel source) {
            return new WarAnimMsgContent(source);
        }

        public WarAnimMsgContent[] newArray(int size) {
            return new WarAnimMsgContent[size];
        }
    };

    /**
     * Writes three strings, then four ints, then the common data. The Parcel constructor reads in
     * exactly this order, so a new field must go at the same position in both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, anchorId);
        ParcelUtils.writeToParcel(dest, anchorName);
        ParcelUtils.writeToParcel(dest, anchorLogo);
        ParcelUtils.writeToParcel(dest, curLife);
        ParcelUtils.writeToParcel(dest, negativeNum);
        ParcelUtils.writeToParcel(dest, anchorTribe);
        ParcelUtils.writeToParcel(dest, animType);

        this.writeCommonDataToParcel(dest);
    }

    public double probabilityOfSend(int count) {
        return 1.0D;
    }

    public double probabilityOfShow(int count) {
        return 1.0D;
    }

    public WarAnimMsgContent(){

    }
    /**
     * Reads the keys written by encode. Absent keys give "" for strings and 0 for ints, so a
     * message encoded with a null anchorLogo comes back with "". Text that is not a JSON object
     * throws a JSONException, which is swallowed, so every field stays null or 0 and the common
     * data is not read.
     */
    public WarAnimMsgContent(byte[] data){
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            anchorId = jsonObj.optString("anchorId");
            anchorName = jsonObj.optString("anchorName");
            anchorLogo = jsonObj.optString("anchorLogo");
            curLife = jsonObj.optInt("curLife");
            negativeNum = jsonObj.optInt("negativeNum");
            anchorTribe = jsonObj.optInt("anchorTribe");
            animType = jsonObj.optInt("animType");

            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    public WarAnimMsgContent(String anchorId,String anchorName,String anchorLogo,int curLife,int negativeNum ,int anchorTribe,int animType){
        this.anchorId = anchorId;
        this.anchorName = anchorName;
        this.anchorLogo = anchorLogo;
        this.curLife = curLife;
        this.negativeNum = negativeNum;
        this.anchorTribe = anchorTribe;
        this.animType = animType;
    }

    /**
     * Mirrors writeToParcel: strings through readFromParcel, ints through readIntFromParcel, then
     * the common data last.
     */
    public WarAnimMsgContent(Parcel dest) {
        anchorId = ParcelUtils.readFromParcel(dest);
        anchorName = ParcelUtils.readFromParcel(dest);
        anchorLogo = ParcelUtils.readFromParcel(dest);
        curLife = ParcelUtils.readIntFromParcel(dest);
        negativeNum = ParcelUtils.readIntFromParcel(dest);
        anchorTribe = ParcelUtils.readIntFromParcel(dest);
        animType = ParcelUtils.readIntFromParcel(dest);

        readCommonDataFromParcel(dest);
    }

}
