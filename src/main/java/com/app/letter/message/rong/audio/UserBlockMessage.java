/*
 * Represents a notice that one user blocked another. It carries the id, name and image URL of the
 * operator and of the target, and has no room id. encode writes the six fields as UTF-8 JSON, and
 * the byte and string constructors rebuild them from the same six keys. writeToParcel and the
 * Parcel constructor form a second path that must agree on field order, with base-class data
 * appended at the end. The probability methods return 0.0 or 1.0 depending on whether their
 * argument is positive.
 */
package com.app.letter.message.rong.audio;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.live.immsgmodel.BaseContent;

import app.common.helper.CommonHelper;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value identifies this content type to the messaging library and must stay the same
 * across senders and receivers.
 */
@MessageTag(flag = 3,value = "chat:userblockmessage")
@SuppressLint("ParcelCreator")
public class UserBlockMessage extends BaseContent{
    private String operatorImageUrl;
    private String operatorName;
    private String operatorUserId;
    private String targetUserId;
    private String targetUserImageUrl;
    private String targetUserName;

    /**
     * Builds instances through the Parcel constructor, whose read order mirrors writeToParcel.
     */
    public static final Parcelable.Creator<UserBlockMessage> CREATOR =
            new Parcelable.Creator<UserBlockMessage>() {
                public UserBlockMessage createFromParcel(Parcel source) {
                    return new UserBlockMessage(source);
                }

                public UserBlockMessage[] newArray(int size) {
                    return new UserBlockMessage[size];
                }
            };

    public UserBlockMessage() {
    }

    /**
     * Keys whose field is null are omitted, because put with a null value removes the mapping, and
     * after decoding those fields read as empty strings. For example, setting only operatorUserId
     * and targetUserId produces an object with just those two keys.
     */
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("operatorUserId", this.operatorUserId);
            object.put("operatorName", this.operatorName);
            object.put("operatorImageUrl", this.operatorImageUrl);
            object.put("targetUserId", this.targetUserId);
            object.put("targetUserName", this.targetUserName);
            object.put("targetUserImageUrl", this.targetUserImageUrl);
        } catch (JSONException err) {
            err.getMessage();
        }
        try {
            // Returns null only when UTF-8 is unsupported, so callers must expect either the JSON
            // bytes or null.
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            
            return null;
        }
    }

    public String getOperatorImageUrl() {
        return this.operatorImageUrl;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public String getOperatorUserId() {
        return this.operatorUserId;
    }

    public String getTargetUserId() {
        return this.targetUserId;
    }

    public String getTargetUserImageUrl() {
        return this.targetUserImageUrl;
    }

    public String getTargetUserName() {
        return this.targetUserName;
    }

    public void setOperatorImageUrl(String operatorImageUrl) {
        this.operatorImageUrl = operatorImageUrl;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserImageUrl(String targetUserImageUrl) {
        this.targetUserImageUrl = targetUserImageUrl;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A positive left yields 0.0 and zero or a negative value yields 1.0. For example, 3 returns
     * 0.0 and 0 returns 1.0. probabilityOfShow repeats this rule.
     */
    public double probabilityOfSend(int left) {
        if (left > 0) {
            return 0.0;
        }
        return 1.0;
    }

    public double probabilityOfShow(int left) {
        if (left > 0) {
            return 0.0;
        }
        return 1.0;
    }

    @Override
    public String toString() {
        // Prints the six fields in the same order encode and writeToParcel use, each wrapped in
        // single quotes and ending with a closing brace.
        StringBuilder builder = CommonHelper.builderOfString("UserBlockMessage{operatorUserId='");
        CommonHelper.appendStrCharStr(builder, this.operatorUserId, '\'', ", operatorName='");
        CommonHelper.appendStrCharStr(builder, this.operatorName, '\'', ", operatorImageUrl='");
        CommonHelper.appendStrCharStr(builder, this.operatorImageUrl, '\'', ", targetUserId='");
        CommonHelper.appendStrCharStr(builder, this.targetUserId, '\'', ", targetUserName='");
        CommonHelper.appendStrCharStr(builder, this.targetUserName, '\'', ", targetUserImageUrl='");
        return CommonHelper.appendTwoChars(builder, this.targetUserImageUrl, '\'', '}');
    }

    /**
     * Writes the operator's id, name and image, then the target's id, name and image. The Parcel
     * constructor reads by position, so both must change together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.operatorUserId);
        ParcelUtils.writeToParcel(dest, this.operatorName);
        ParcelUtils.writeToParcel(dest, this.operatorImageUrl);
        ParcelUtils.writeToParcel(dest, this.targetUserId);
        ParcelUtils.writeToParcel(dest, this.targetUserName);
        ParcelUtils.writeToParcel(dest, this.targetUserImageUrl);
        // Base-class data is appended after the six strings, so the field positions read back by
        // the constructor do not move.
        super.writeCommonDataToParcel(dest);
    }

    /**
     * Reads the six strings in writeToParcel order; swapping any two reads would silently swap
     * those values.
     */
    public UserBlockMessage(Parcel in) {
        setOperatorUserId(ParcelUtils.readFromParcel(in));
        setOperatorName(ParcelUtils.readFromParcel(in));
        setOperatorImageUrl(ParcelUtils.readFromParcel(in));
        setTargetUserId(ParcelUtils.readFromParcel(in));
        setTargetUserName(ParcelUtils.readFromParcel(in));
        setTargetUserImageUrl(ParcelUtils.readFromParcel(in));
    }

    /**
     * A failed decode leaves jsonStr null. A JSONException can only come from building the
     * JSONObject, so on malformed input every field stays null and the error is printed. A missing
     * key becomes an empty string.
     */
    public UserBlockMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject(jsonStr);
            setOperatorUserId(object.optString("operatorUserId"));
            setOperatorName(object.optString("operatorName"));
            setOperatorImageUrl(object.optString("operatorImageUrl"));
            setTargetUserId(object.optString("targetUserId"));
            setTargetUserName(object.optString("targetUserName"));
            setTargetUserImageUrl(object.optString("targetUserImageUrl"));
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Maps the same six keys as the byte constructor, but writes the fields directly and ignores
     * parse errors. Malformed text therefore leaves every field null with nothing logged.
     */
    public UserBlockMessage(String in) {
        try {
            JSONObject object = new JSONObject(in);
            this.operatorUserId = object.optString("operatorUserId");
            this.operatorName = object.optString("operatorName");
            this.operatorImageUrl = object.optString("operatorImageUrl");
            this.targetUserId = object.optString("targetUserId");
            this.targetUserName = object.optString("targetUserName");
            this.targetUserImageUrl = object.optString("targetUserImageUrl");
        } catch (JSONException ignore) {
        }
    }
}
