/*
 * Carries one user's gift update (user id, life, level, gold figures, gift type, anchor rank and
 * total, and a star's id, name and logo) as message content. It has two separate paths. encode and
 * the byte[] constructor exchange the data as UTF-8 JSON under fixed key names. writeToParcel and
 * the Parcel constructor move the same eleven fields in one fixed order, then the shared data from
 * BaseContent. Because the paths are independent, a new field has to be added to all four methods.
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

/**
 * The value string names this content type, so changing it changes which incoming messages are
 * built into this class.
 */
@MessageTag(value = "app:wargiftmsgcontent", flag = 3)
public class WarGiftMsgContent extends BaseContent {

    private String sUid;//用户id

    private int curLife;

    private int curLevel;//当前等级

    private  int topOneGold;

    private int myGold;

    private String starId;

    private String starName;//名称

    private String starLogo;//头像

    private int giftType;

    private  int anchorRank;

    private int anchorTotal;


    /**
     * Both probability hooks return 1.0 whatever i is, so the argument never changes the result.
     */
    @Override
    public double probabilityOfSend(int i) {
        return 1.0;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0;
    }


    /**
     * Puts the eleven fields into a JSONObject, then the base class's common data, and returns the
     * UTF-8 bytes of the object. If put throws a JSONException, filling stops at that key, but the
     * partial object is still serialized.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            json.put("sUid", this.sUid);
            json.put("curLife", this.curLife);
            json.put("curLevel", this.curLevel);
            json.put("topOneGold", this.topOneGold);
            json.put("myGold", this.myGold);
            json.put("giftType", this.giftType);
            json.put("anchorRank", this.anchorRank);
            json.put("anchorTotal", this.anchorTotal);
            // JSONObject.put with a null string removes the key. A null starName is therefore left
            // out, and the byte[] constructor reads it back as "".
            json.put("starId", this.starId);
            json.put("starName", this.starName);
            json.put("starLogo", this.starLogo);
            this.writeCommonDataToJson(json);

        } catch (JSONException e) {
            e.getMessage();
        }

        // Returns null only if UTF-8 is unsupported, and every Java platform is required to
        // support it.
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static final Parcelable.Creator<WarGiftMsgContent> CREATOR = new Parcelable.Creator() {
        public WarGiftMsgContent createFromParcel(Parcel source) {
            return new WarGiftMsgContent(source);
        }

        public WarGiftMsgContent[] newArray(int size) {
            return new WarGiftMsgContent[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: sUid, seven ints from curLife to
     * anchorTotal, three star strings, then common data. Reordering either side shifts every later
     * value onto the wrong field.
     */
    public WarGiftMsgContent(Parcel in) {
        this.sUid = ParcelUtils.readFromParcel(in);
        this.curLife = ParcelUtils.readIntFromParcel(in);
        this.curLevel = ParcelUtils.readIntFromParcel(in);
        this.topOneGold = ParcelUtils.readIntFromParcel(in);
        this.myGold = ParcelUtils.readIntFromParcel(in);
        this.giftType = ParcelUtils.readIntFromParcel(in);
        this.anchorRank = ParcelUtils.readIntFromParcel(in);
        this.anchorTotal  = ParcelUtils.readIntFromParcel(in);
        this.starId = ParcelUtils.readFromParcel(in);
        this.starName = ParcelUtils.readFromParcel(in);
        this.starLogo = ParcelUtils.readFromParcel(in);
        this.readCommonDataFromParcel(in);
    }

    /**
     * Must mirror the Parcel constructor field for field. flags is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.sUid);
        ParcelUtils.writeToParcel(dest, this.curLife);
        ParcelUtils.writeToParcel(dest, this.curLevel);
        ParcelUtils.writeToParcel(dest, this.topOneGold);
        ParcelUtils.writeToParcel(dest, this.myGold);
        ParcelUtils.writeToParcel(dest, this.giftType);
        ParcelUtils.writeToParcel(dest, this.anchorRank);
        ParcelUtils.writeToParcel(dest, this.anchorTotal);
        ParcelUtils.writeToParcel(dest, this.starId);
        ParcelUtils.writeToParcel(dest, this.starName);
        ParcelUtils.writeToParcel(dest, this.starLogo);
        this.writeCommonDataToParcel(dest);
    }

    /**
     * Decodes the bytes as UTF-8 JSON, and every key is optional. A missing string key gives "",
     * and a missing or non-numeric int gives 0. For example, {"curLife":"5"} yields curLife 5,
     * because optInt coerces numeric strings, and curLevel 0. If the body is not JSON, the
     * JSONObject constructor throws before any field is set, so the strings stay null and the ints
     * stay 0.
     */
    public WarGiftMsgContent(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject json = new JSONObject(jsonStr);
            this.sUid = json.optString("sUid");
            this.curLife = json.optInt("curLife");
            // The explicit default of 0 is the same as optInt's own default, so the one-argument
            // and two-argument calls here behave alike.
            this.curLevel = json.optInt("curLevel", 0);
            this.topOneGold = json.optInt("topOneGold",0);
            this.myGold = json.optInt("myGold", 0);
            this.giftType = json.optInt("giftType", 0);
            this.anchorRank = json.optInt("anchorRank");
            this.anchorTotal = json.optInt("anchorTotal");
            this.starId = json.optString("starId");
            this.starName = json.optString("starName");
            this.starLogo = json.optString("starLogo");

            // Common data is read after the message-specific keys, from the same object.
            this.readCommonDataFromJson(json);

        } catch (JSONException e) {
           e.getMessage();
        }
    }

    public String getsUid() {
        return sUid;
    }

    public int getCurLife() {
        return curLife;
    }

    public int getCurLevel() {
        return curLevel;
    }

    public int getTopOneGold() {
        return topOneGold;
    }

    public int getMyGold() {
        return myGold;
    }

    public String getStarId() {
        return starId;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getAnchorRank() {
        return anchorRank;
    }

    public int getAnchorTotal() {
        return anchorTotal;
    }

    public String getStarName() {
        return starName;
    }

    public String getStarLogo() {
        return starLogo;
    }

    /**
     * Leaves the strings null and the ints 0, so encode omits every string key until the fields
     * are set.
     */
    public WarGiftMsgContent() {

    }

}
