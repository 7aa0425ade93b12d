/*
 * Carries an anchor's value, rank, total and a collect-list string as a chat message, with two
 * interchangeable encodings. One is JSON bytes built by encode and read back by the byte[]
 * constructor; the other is a Parcel written by writeToParcel and read by the Parcel constructor
 * through CREATOR. Both paths handle the base class's common data after the four own fields, so
 * field order in the writer and the reader must match exactly. The show and send hooks return 1.0
 * whatever impact is passed.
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
 * 聊天里用的消息类型。
 */
@MessageTag(value = "app:christmassyncdatamsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CardGiftMsgContent extends BaseContent {
    // 主播的最新爱心值
    private int anchorValue;
    // 主播的排名信息
    private int anchorRank;
    /**
     * Round-trips as an int; optInt in the byte[] constructor turns a missing or non-numeric
     * "anchorTotal" into 0.
     */
    private int anchorTotal;
    // 拾取列表
    private String gfitCardListStr;

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("anchorValue", anchorValue);
            json.put("anchorRank", anchorRank);
            json.put("anchorTotal", anchorTotal);
            // The list field goes out under the key "collectList", not under its field name, so
            // any reader of this JSON must use that key.
            json.put("collectList",gfitCardListStr);
        } catch (JSONException e) {
            e.getMessage();
        }
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getAnchorRank() {
        return anchorRank;
    }

    public int getAnchorTotal() {
        return anchorTotal;
    }

    public int getAnchorValue() {
        return anchorValue;
    }

    public String getGfitCardListStr() {
        return gfitCardListStr;
    }

    public void setAnchorRank(int anchorRank) {
        this.anchorRank = anchorRank;
    }

    public void setAnchorTotal(int anchorTotal) {
        this.anchorTotal = anchorTotal;
    }

    public void setAnchorValue(int anchorValue) {
        this.anchorValue = anchorValue;
    }

    public void setGfitCardListStr(String gfitCardListStr) {
        this.gfitCardListStr = gfitCardListStr;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this same order (value, rank, total, list,
        // then common data); reordering either side shifts every later field.
        ParcelUtils.writeToParcel(dest, anchorValue);
        ParcelUtils.writeToParcel(dest, anchorRank);
        ParcelUtils.writeToParcel(dest, anchorTotal);
        ParcelUtils.writeToParcel(dest, gfitCardListStr);
        this.writeCommonDataToParcel(dest);
    }

    /**
     * Always 1.0 here and for sending, so srcImpact has no effect on this message.
     */
    @Override
    public double probabilityOfShow(int srcImpact) {
        return 1.0d;
    }

    @Override
    public double probabilityOfSend(int srcImpact) {
        return 1.0d;
    }

    public CardGiftMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject json = new JSONObject(jsonStr);
            // optInt and optString give 0 and "" for absent keys, so a payload with only some
            // fields still decodes; common data is read last from the same object.
            anchorValue = json.optInt("anchorValue");
            anchorRank = json.optInt("anchorRank");
            anchorTotal = json.optInt("anchorTotal");
            gfitCardListStr = json.optString("collectList");
            readCommonDataFromJson(json);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    public CardGiftMsgContent() {
    }

    public CardGiftMsgContent(Parcel source) {
        anchorValue = ParcelUtils.readIntFromParcel(source);
        anchorRank = ParcelUtils.readIntFromParcel(source);
        anchorTotal = ParcelUtils.readIntFromParcel(source);
        gfitCardListStr = ParcelUtils.readFromParcel(source);
        readCommonDataFromParcel(source);
    }

    public static final Parcelable.Creator<CardGiftMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public CardGiftMsgContent createFromParcel(Parcel source) {
            return new CardGiftMsgContent(source);
        }

        @Override
        public CardGiftMsgContent[] newArray(int size) {
            return new CardGiftMsgContent[size];
        }
    };
}
