/*
 * Chat message content holding a status code, an optional message, and a user name, user id and
 * video id, plus optional user info and the base common data. It converts to and from UTF-8 JSON
 * through encode and the byte-array constructor, and to and from a Parcel through writeToParcel
 * and the Parcel constructor. Each pair must keep the same keys or the same order.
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

@MessageTag(value = "app:anchorleavemsgcontent", flag = 3)
public class AnchorLeaveMsgContent extends BaseContent {

    @Override
    public double probabilityOfShow(int dialogType) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int dialogType) {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field initializers declared further down still run before this body, so the setters
     * overwrite the defaults; reads follow writeToParcel's order of status, message, name, uid,
     * vid, then base data.
     */
    public AnchorLeaveMsgContent(Parcel in) {
        setStatus(ParcelUtils.readIntFromParcel(in));
        setMessage(ParcelUtils.readFromParcel(in));
        setsUName(ParcelUtils.readFromParcel(in));
        setsUid(ParcelUtils.readFromParcel(in));
        setsVid(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }

    /**
     * -1 marks a status that was never set; the byte-array constructor reads "status" first, so
     * input missing that key leaves -1.
     */
    private int status = -1;
    /**
     * May be null, because the byte-array constructor passes null when "message" is absent.
     */
    private String message;
    private String sUName = "";
    private String sUid = "";
    private String sVid = "";
    public AnchorLeaveMsgContent(int status, String message,String sName, String sUid,String vid) {
        this.status = status;
        this.message = message;
        this.sUName = sName;
        this.sUid = sUid;
        this.sVid = vid;

    }

    /**
     * Uses getInt and getString, so all keys but message are required. The first missing one throws, and
     * every later field, the user info and the common data are skipped. A decoding failure is
     * swallowed without any log.
     */
    public AnchorLeaveMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setStatus(jsonObj.getInt("status"));
            // The explicit null fallback keeps an absent message null, instead of the empty string
            // optString would give.
            setMessage(jsonObj.optString("message", null));
            setsUName(jsonObj.getString("uname"));
            setsUid(jsonObj.getString("uid"));
            setsVid(jsonObj.getString("vid"));
            // User info is parsed only when the "user" key exists; encode never writes that key.
            if(jsonObj.has("user")) {
                JSONObject userObj = jsonObj.getJSONObject("user");
                setUserInfo(parseJsonToUserInfo(userObj));
            }

            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("status", status);
            // JSONObject.put with a null value removes the key, so a null message is left out and
            // decodes back as null through the fallback in the byte-array constructor.
            jsonObj.put("message", this.message);
            jsonObj.put("uname", sUName);
            jsonObj.put("uid", sUid);
            jsonObj.put("vid", sVid);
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
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, status);
        ParcelUtils.writeToParcel(dest, message);
        ParcelUtils.writeToParcel(dest, sUName);
        ParcelUtils.writeToParcel(dest, sUid);
        ParcelUtils.writeToParcel(dest, sVid);
        writeCommonDataToParcel(dest);
    }

    public static final Parcelable.Creator<AnchorLeaveMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public Object[] newArray(int size) {
            return new AnchorLeaveMsgContent[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return new AnchorLeaveMsgContent(source);
        }
    };

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getsUName() {
        return sUName;
    }

    public String getsUid() {
        return sUid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setsUName(String sName) {
        this.sUName = sName;
    }

    public void setsUid(String suid) {
        this.sUid = suid;
    }
    public String getsVid() {
        return sVid;
    }

    public void setsVid(String vid) {
        this.sVid = vid;
    }
}
