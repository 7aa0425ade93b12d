/*
 * Carries one user's identity strings, four integer stats and six doubles: four give the nickname
 * panel's position and size, and two give the stream's size. An instance is built in one of three
 * ways: from a constructor that takes every field when sending, from UTF-8 JSON bytes when the IM
 * library decodes a received message, or from a Parcel. encode and the byte[] constructor use the
 * same thirteen JSON keys. writeToParcel and the Parcel constructor share one fixed field order,
 * followed by the base class's common data.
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
 * The tag value names this message type for the IM library, which uses it to pick this class when
 * decoding; the flags mark messages of this type as persisted and counted.
 */
@MessageTag(value = "app:interactsuccessmsgcontent", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class InteractSuccessMsgContent extends BaseContent {
    private String uid;
    private String nickName;
    private String faceUrl;
    /**
     * When decoded from JSON, a missing level becomes 1 and the other three stats become 0.
     */
    private int level;
    private int contribution;
    private int verify_type;
    private int currentExp;
    // 连麦信息昵称面板位置参数
    private double interviewx;
    private double interviewy;
    private double interviewwidth;
    private double interviewheight;
    /**
     * Stream dimensions; like the panel values above, each decodes to 0.0 when its key is absent.
     */
    private double streamwidth;
    private double streamheight;

    /**
     * Strings start empty rather than null and numbers stay 0, so level is 0 here while JSON
     * decoding defaults it to 1.
     */
    public InteractSuccessMsgContent() {
        uid = "";
        nickName = "";
        faceUrl = "";
    }

    /**
     * @param data 通过构造方法初始化消息内容
     */

    public InteractSuccessMsgContent(byte[] data) {
        // Stays null only if the UTF-8 conversion throws, and every Java platform is required to
        // support UTF-8.
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        // If the text is not a JSON object, parsing throws before any field is set, leaving null
        // strings and zero numbers because this constructor has no initial values.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.uid = jsonObject.optString("uid", "");
            this.nickName = jsonObject.optString("nickName", "");
            this.faceUrl = jsonObject.optString("faceUrl", "");

            // Missing or non-numeric values fall back to the defaults given; for example
            // {"uid":"7"} yields level 1, contribution 0 and all six doubles 0.0.
            this.level = jsonObject.optInt("level", 1);
            this.contribution = jsonObject.optInt("contribution", 0);
            this.verify_type = jsonObject.optInt("verify_type", 0);
            this.currentExp = jsonObject.optInt("currentExp", 0);
            this.interviewx = jsonObject.optDouble("interviewx", 0d);
            this.interviewy = jsonObject.optDouble("interviewy", 0d);
            this.interviewwidth = jsonObject.optDouble("interviewwidth", 0d);
            this.interviewheight = jsonObject.optDouble("interviewheight", 0d);
            this.streamwidth = jsonObject.optDouble("streamwidth", 0d);
            this.streamheight = jsonObject.optDouble("streamheight", 0d);

            // Base-class fields are read from the same JSON object after this class's own keys.
            this.readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Stores the arguments exactly as given, with no null or range checks, so a null string stays
     * null until encode.
     */
    public InteractSuccessMsgContent(String uid, String nickName,
                                     String faceUrl,
                                     int level,
                                     int contribution,
                                     int verify_type,
                                     int currentExp,
                                     double interviewx,
                                     double interviewy,
                                     double interviewwidth,
                                     double interviewheight,
                                     double streamwidth,
                                     double streamheight) {
        this.uid = uid;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.level = level;
        this.contribution = contribution;
        this.verify_type = verify_type;
        this.currentExp = currentExp;
        this.interviewx = interviewx;
        this.interviewy = interviewy;
        this.interviewwidth = interviewwidth;
        this.interviewheight = interviewheight;
        this.streamwidth = streamwidth;
        this.streamheight = streamheight;
    }

    /**
     * The float literal widens to 1.0 and the type argument is ignored; probabilityOfShow below
     * does the same.
     */
    @Override
    public double probabilityOfSend(int type) {
        return 1f;
    }

    @Override
    public double probabilityOfShow(int type) {
        return 1f;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            // Writes the same keys the byte[] constructor reads; a null string makes put drop its
            // key, and decoding then restores it as an empty string.
            jsonObject.put("uid", this.uid);
            jsonObject.put("nickName", this.nickName);
            jsonObject.put("faceUrl", this.faceUrl);
            jsonObject.put("level", this.level);
            jsonObject.put("contribution", this.contribution);
            jsonObject.put("verify_type", this.verify_type);
            jsonObject.put("currentExp", this.currentExp);
            jsonObject.put("interviewx", this.interviewx);
            jsonObject.put("interviewy", this.interviewy);
            jsonObject.put("interviewwidth", this.interviewwidth);
            jsonObject.put("interviewheight", this.interviewheight);
            jsonObject.put("streamwidth", this.streamwidth);
            jsonObject.put("streamheight", this.streamheight);
        } catch (JSONException e) {
            e.getMessage();
        }

        try {
            // The null return below is reached only if the UTF-8 conversion throws.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public int getContribution() {
        return contribution;
    }

    public int getCurrentExp() {
        return currentExp;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public double getInterviewHeight() {
        return interviewheight;
    }

    public double getInterviewWidth() {
        return interviewwidth;
    }

    public double getInterviewX() {
        return interviewx;
    }

    public double getInterviewY() {
        return interviewy;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public double getStreamHeight() {
        return streamheight;
    }

    public double getStreamWidth() {
        return streamwidth;
    }

    public String getUid() {
        return uid;
    }

    public int getVerifyType() {
        return verify_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads in exactly this order: three strings, four ints, six doubles,
     * then the common data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, uid);
        ParcelUtils.writeToParcel(dest, nickName);
        ParcelUtils.writeToParcel(dest, faceUrl);
        ParcelUtils.writeToParcel(dest, level);
        ParcelUtils.writeToParcel(dest, contribution);
        ParcelUtils.writeToParcel(dest, verify_type);
        ParcelUtils.writeToParcel(dest, currentExp);
        ParcelUtils.writeToParcel(dest, interviewx);
        ParcelUtils.writeToParcel(dest, interviewy);
        ParcelUtils.writeToParcel(dest, interviewwidth);
        ParcelUtils.writeToParcel(dest, interviewheight);
        ParcelUtils.writeToParcel(dest, streamwidth);
        ParcelUtils.writeToParcel(dest, streamheight);
        this.writeCommonDataToParcel(dest);

    }

    /**
     * Reads in writeToParcel's order; reordering either side shifts values into the wrong fields
     * without any error.
     */
    public InteractSuccessMsgContent(Parcel in) {
        uid = ParcelUtils.readFromParcel(in);
        nickName = ParcelUtils.readFromParcel(in);
        faceUrl = ParcelUtils.readFromParcel(in);
        level = ParcelUtils.readIntFromParcel(in);
        contribution = ParcelUtils.readIntFromParcel(in);
        verify_type = ParcelUtils.readIntFromParcel(in);
        currentExp = ParcelUtils.readIntFromParcel(in);
        interviewx = ParcelUtils.readDoubleFromParcel(in);
        interviewy = ParcelUtils.readDoubleFromParcel(in);
        interviewwidth = ParcelUtils.readDoubleFromParcel(in);
        interviewheight = ParcelUtils.readDoubleFromParcel(in);
        streamwidth = ParcelUtils.readDoubleFromParcel(in);
        streamheight = ParcelUtils.readDoubleFromParcel(in);
        this.readCommonDataFromParcel(in);
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
     * newArray to allocate typed arrays.
     */
    public static final Parcelable.Creator<InteractSuccessMsgContent> CREATOR = new Parcelable.Creator<InteractSuccessMsgContent>() {

        @Override
        public InteractSuccessMsgContent createFromParcel(Parcel source) {
            return new InteractSuccessMsgContent(source);
        }

        @Override
        public InteractSuccessMsgContent[] newArray(int size) {
            return new InteractSuccessMsgContent[size];
        }

    };
}
