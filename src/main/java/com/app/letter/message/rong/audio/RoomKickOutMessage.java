/*
 * Represents a notice that one user removed another from a room. It carries the room id and the
 * id, name and image URL of both the operator and the target. encode writes the seven fields as
 * UTF-8 JSON, and the byte and string constructors parse the same seven keys back; the two
 * constructors differ only in how they handle a parse failure. writeToParcel and the Parcel
 * constructor form a second path that relies on one shared field order, and base-class data is
 * appended after the fields.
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
 * The tag value ties incoming content of this type to this class and must match on every sending
 * and receiving side.
 */
@MessageTag(flag = 3,value = "chat:roomkickoutmessage")
@SuppressLint("ParcelCreator")
public class RoomKickOutMessage extends BaseContent{
    private String operatorImageUrl;
    private String operatorName;
    private String operatorUserId;
    private String roomId;
    private String targetUserId;
    private String targetUserImageUrl;
    private String targetUserName;

    /**
     * Delegates to the Parcel constructor, so parcel layout is defined by writeToParcel and that
     * constructor alone.
     */
    public static final Parcelable.Creator<RoomKickOutMessage> CREATOR =
            new Parcelable.Creator<RoomKickOutMessage>() {
                public RoomKickOutMessage createFromParcel(Parcel source) {
                    return new RoomKickOutMessage(source);
                }

                public RoomKickOutMessage[] newArray(int size) {
                    return new RoomKickOutMessage[size];
                }
            };

    public RoomKickOutMessage() {
    }

    /**
     * Null fields are dropped from the JSON, because put with a null value removes the key, and
     * decoding turns them into empty strings. For example, with only roomId and targetUserId set,
     * the encoded object contains just those two keys.
     */
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("roomId", this.roomId);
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
            // Null comes back only if UTF-8 is unavailable.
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

    public String getRoomId() {
        return this.roomId;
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

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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
     * The result depends only on the sign of type. For example, 2 yields 0.0 while 0 or -5 yield
     * 1.0. probabilityOfShow below uses the identical rule.
     */
    public double probabilityOfSend(int type) {
        if (type > 0) {
            return 0.0;
        }
        return 1.0;
    }

    public double probabilityOfShow(int type) {
        if (type > 0) {
            return 0.0;
        }
        return 1.0;
    }

    @Override
    public String toString() {
        // Emits all seven fields in encode order, each quoted. Every helper call closes the
        // current value and opens the next field's label, so the last call must close the text
        // with a brace.
        StringBuilder builder = CommonHelper.builderOfString("RoomKickOutMessage{roomId='");
        CommonHelper.appendStrCharStr(builder, this.roomId, '\'', ", operatorUserId='");
        CommonHelper.appendStrCharStr(builder, this.operatorUserId, '\'', ", operatorName='");
        CommonHelper.appendStrCharStr(builder, this.operatorName, '\'', ", operatorImageUrl='");
        CommonHelper.appendStrCharStr(builder, this.operatorImageUrl, '\'', ", targetUserId='");
        CommonHelper.appendStrCharStr(builder, this.targetUserId, '\'', ", targetUserName='");
        CommonHelper.appendStrCharStr(builder, this.targetUserName, '\'', ", targetUserImageUrl='");
        return CommonHelper.appendTwoChars(builder, this.targetUserImageUrl, '\'', '}');
    }

    /**
     * The field order is roomId, then the operator's id, name and image, then the target's id,
     * name and image. The Parcel constructor reads in exactly this sequence, so any change must be
     * made in both places.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.roomId);
        ParcelUtils.writeToParcel(dest, this.operatorUserId);
        ParcelUtils.writeToParcel(dest, this.operatorName);
        ParcelUtils.writeToParcel(dest, this.operatorImageUrl);
        ParcelUtils.writeToParcel(dest, this.targetUserId);
        ParcelUtils.writeToParcel(dest, this.targetUserName);
        ParcelUtils.writeToParcel(dest, this.targetUserImageUrl);
        // Base-class data goes after all seven strings, so it sits at the end of the parcel and
        // leaves the field positions unchanged.
        super.writeCommonDataToParcel(dest);
    }

    /**
     * Positions must line up with writeToParcel. For example, reading operatorName before
     * operatorUserId would swap those two values.
     */
    public RoomKickOutMessage(Parcel in) {
        setRoomId(ParcelUtils.readFromParcel(in));
        setOperatorUserId(ParcelUtils.readFromParcel(in));
        setOperatorName(ParcelUtils.readFromParcel(in));
        setOperatorImageUrl(ParcelUtils.readFromParcel(in));
        setTargetUserId(ParcelUtils.readFromParcel(in));
        setTargetUserName(ParcelUtils.readFromParcel(in));
        setTargetUserImageUrl(ParcelUtils.readFromParcel(in));
    }

    /**
     * Only building the JSONObject can throw, since optString never does. On malformed input every
     * field therefore stays null, and the error is printed. A key that is simply missing yields an
     * empty string.
     */
    public RoomKickOutMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject(jsonStr);
            setRoomId(object.optString("roomId"));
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
     * Uses the same key mapping as the byte constructor but assigns the fields directly. It
     * discards parse errors silently, so malformed text leaves all seven fields null.
     */
    public RoomKickOutMessage(String in) {
        try {
            JSONObject object = new JSONObject(in);
            this.roomId = object.optString("roomId");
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
