/*
 * Carries a packet id, an integer effect, a user's id, nickname and logo URL, and mPermill, and
 * converts them to and from JSON bytes and an Android Parcel. The byte[] constructor and encode
 * use key names identical to the field names. The Parcel constructor reads in the order
 * writeToParcel writes. Both paths place the base class's common data after the class's own
 * fields, and send and show probabilities are 1 for every channel.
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

@MessageTag(value = "app:redpacketmsgcontent", flag = 3 /* persisted | counted */)
public class RedPacketMsgContent extends BaseContent {
    private String packetId;
    private int effect;
    private String mUserId;
    private String mUserNickname;
    private String mUserLogoUrl;
    private int mPermill;

    public static final Parcelable.Creator<RedPacketMsgContent> CREATOR = new Parcelable.Creator<RedPacketMsgContent>() {
        @Override
        public RedPacketMsgContent createFromParcel(Parcel source) {
            return new RedPacketMsgContent(source);
        }

        @Override
        public RedPacketMsgContent[] newArray(int size) {
            return new RedPacketMsgContent[size];
        }
    };

    /**
     * Missing string keys give empty strings, a missing effect gives 0 and a missing mPermill
     * gives 1000. If the bytes are not valid JSON, the catch skips all of this, so mPermill stays
     * 0, not 1000, and the strings stay null.
     */
    public RedPacketMsgContent(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            packetId = jsonObject.optString("packetId", "");
            effect = jsonObject.optInt("effect");
            mUserId = jsonObject.optString("mUserId", "");
            mUserNickname = jsonObject.optString("mUserNickname", "");
            mUserLogoUrl = jsonObject.optString("mUserLogoUrl", "");
            mPermill = jsonObject.optInt("mPermill", 1000);
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * The order must match writeToParcel: packetId, effect, the three user strings, mPermill, then
     * common data. A mismatch on one side shifts all later values.
     */
    public RedPacketMsgContent(Parcel in) {
        packetId = ParcelUtils.readFromParcel(in);
        effect = ParcelUtils.readIntFromParcel(in);
        mUserId = ParcelUtils.readFromParcel(in);
        mUserNickname = ParcelUtils.readFromParcel(in);
        mUserLogoUrl = ParcelUtils.readFromParcel(in);
        mPermill = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads through the getters rather than the fields; they return the fields unchanged, so the
     * written values are the same.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getPacketId());
        ParcelUtils.writeToParcel(dest, getEffect());
        ParcelUtils.writeToParcel(dest, getmUserId());
        ParcelUtils.writeToParcel(dest, getmUserNickname());
        ParcelUtils.writeToParcel(dest, getmUserLogoUrl());
        ParcelUtils.writeToParcel(dest, getmPermill());
        writeCommonDataToParcel(dest);
    }


    /**
     * Writes the keys the byte[] constructor reads, so a round trip keeps each value, including an
     * mPermill other than 1000. A null string field is left out of the JSON by put and comes back
     * as an empty string. Null is returned only when UTF-8 is reported unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packetId", getPacketId());
            jsonObject.put("effect", getEffect());
            jsonObject.put("mUserId", getmUserId());
            jsonObject.put("mUserNickname", getmUserNickname());
            jsonObject.put("mUserLogoUrl", getmUserLogoUrl());
            jsonObject.put("mPermill", getmPermill());
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            e.getMessage();
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getEffect() {
        return effect;
    }

    public String getPacketId() {
        return packetId;
    }

    public int getmPermill() {
        return mPermill;
    }

    public String getmUserId() {
        return mUserId;
    }

    public String getmUserLogoUrl() {
        return mUserLogoUrl;
    }

    public String getmUserNickname() {
        return mUserNickname;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public void setmPermill(int mPermill) {
        this.mPermill = mPermill;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setmUserLogoUrl(String mUserLogoUrl) {
        this.mUserLogoUrl = mUserLogoUrl;
    }

    public void setmUserNickname(String mUserNickname) {
        this.mUserNickname = mUserNickname;
    }

    /**
     * Both ignore channelType and return 1.
     */
    @Override
    public double probabilityOfSend(int channelType) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int channelType) {
        return 1;
    }
}
