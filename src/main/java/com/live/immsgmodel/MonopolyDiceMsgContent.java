/*
 * Holds a dice gift event parsed once from a JSON string: the gift sticker archive, animation
 * type, sender id, image and name, gift details, and the aid and qid values. Getters expose these
 * fields. Nothing is written back, and toString prints a short debug line.
 */
package com.live.immsgmodel;

import android.annotation.SuppressLint;

import im.annotations.ModuleInfo;

import org.json.JSONObject;

@ModuleInfo("live:giftdicemsg")
@SuppressLint("ParcelCreator")
public class MonopolyDiceMsgContent extends AbsBaseMsgContent {

    private String mZipUrl = "";
    private String mSendId = "";
    private String mSendImg = "";
    private String mSendName = "";
    private String giftImg = "";
    private String giftId = "";
    private String giftName = "";
    private String aid = "";
    private String qid = "";

    private int giftAnimType;

    public MonopolyDiceMsgContent(String message) {
        parse(message);
    }

    /**
     * Any exception, including one from a null or malformed string, is swallowed. Every string
     * field then stays empty and giftAnimType stays at 0. If the JSON parses but
     * gift_animation_type is absent, giftAnimType becomes -1 instead.
     */
    private void parse(String str) {
        try {
            JSONObject obj = new JSONObject(str);
            mZipUrl = obj.optString("gift_sticker", "");
            giftAnimType = obj.optInt("gift_animation_type", -1);
            mSendId = obj.optString("sender_uid", "");
            mSendImg = obj.optString("sender_face", "");
            mSendName = obj.optString("sender_nickname", "");
            giftImg = obj.optString("gift_img", "");
            giftId = obj.optString("gift_id", "");
            giftName = obj.optString("gift_name", "");
            aid = obj.optString("aid", "");
            qid = obj.optString("qid", "");
        } catch (Exception e) {}
    }

    public int getGiftAnimType() {
        return giftAnimType;
    }

    public String getAid() { return aid;}

    public String getQid() {
        return qid;
    }

    public String getZipUrl() {
        return mZipUrl;
    }

    public String getmSendId() {
        return mSendId;
    }

    public String getmSendImg() {
        return mSendImg;
    }

    public String getmSendName() {
        return mSendName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    @Override
    public String toString() {
        // Only the sticker URL, animation type, aid and qid appear in this line.
        return new StringBuilder(" ZipUrl = ").append(mZipUrl) + " giftAnimType = " + giftAnimType
                + " aid = " + aid + " qid = " + qid;
    }
}
