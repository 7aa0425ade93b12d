/*
 * Carries an invitation into a room as a tagged message content type, holding a room id, the
 * inviter's id, name and image URL, the invited user's id and an integer invite type. encode turns
 * the fields into UTF-8 JSON, and both the byte-array and string constructors rebuild them through
 * assign, which reads the same six keys. A separate Parcel path uses writeToParcel and the Parcel
 * constructor, which must share one field order. The two probability methods return 0.0 or 1.0
 * depending only on the sign of their argument.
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
 * The tag value identifies this content type to the messaging library, so senders and receivers
 * must use the same string for this class.
 */
@MessageTag(flag = 3,value = "chat:roominvitemessage")
@SuppressLint("ParcelCreator")
public class RoomInviteMessage extends BaseContent{
    private int inviteType;
    private String invitedUserId;
    private String inviterImageUrl;
    private String inviterName;
    private String inviterUserId;
    private String roomId;

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<RoomInviteMessage> CREATOR =
            new Parcelable.Creator<RoomInviteMessage>() {
                public RoomInviteMessage createFromParcel(Parcel source) {
                    return new RoomInviteMessage(source);
                }

                public RoomInviteMessage[] newArray(int size) {
                    return new RoomInviteMessage[size];
                }
            };

    public RoomInviteMessage() {
    }

    /**
     * Missing keys become empty strings and a missing or non-numeric inviteType becomes 0, because
     * optString and optInt fall back to those defaults. Only building the JSONObject can throw
     * here, so on malformed text every field keeps its previous value.
     */
    public void assign(String jsonStr) {
        JSONObject object;
        try {
            object = new JSONObject(jsonStr);
            this.roomId = object.optString("roomId");
            this.inviterImageUrl = object.optString("inviterImageUrl");
            this.inviterName = object.optString("inviterName");
            this.inviterUserId = object.optString("inviterUserId");
            this.invitedUserId = object.optString("invitedUserId");
            this.inviteType = object.optInt("inviteType");
        } catch (JSONException err) {
            err.getMessage();
        }
    }

    /**
     * A null field is left out of the JSON, since put with a null value removes the key, and
     * assign later restores it as an empty string rather than null. For example, with only roomId
     * set and inviteType 2, the object holds just the keys roomId and inviteType.
     */
    public byte[] encode() {
        JSONObject data_MIX = new JSONObject();
        try {
            data_MIX.put("roomId", this.roomId);
            data_MIX.put("inviterImageUrl", this.inviterImageUrl);
            data_MIX.put("inviterName", this.inviterName);
            data_MIX.put("inviterUserId", this.inviterUserId);
            data_MIX.put("invitedUserId", this.invitedUserId);
            data_MIX.put("inviteType", this.inviteType);
        } catch (JSONException err) {
            err.getMessage();
        }
        try {
            // Null is returned only when the UTF-8 charset is unavailable, so callers get either
            // the full JSON bytes or null.
            return data_MIX.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            
            return null;
        }
    }

    public int getInviteType() {
        return this.inviteType;
    }

    public String getInvitedUserId() {
        return this.invitedUserId;
    }

    public String getInviterImageUrl() {
        return this.inviterImageUrl;
    }

    public String getInviterName() {
        return this.inviterName;
    }

    public String getInviterUserId() {
        return this.inviterUserId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public void setInvitedUserId(String invitedUserId) {
        this.invitedUserId = invitedUserId;
    }

    public void setInviterImageUrl(String inviterImageUrl) {
        this.inviterImageUrl = inviterImageUrl;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public void setInviterUserId(String inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    public void setRoomId(String room_id) {
        this.roomId = room_id;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Any positive type gives 0.0 and zero or a negative value gives 1.0. For example, 1 returns
     * 0.0 while 0 and -1 return 1.0. probabilityOfShow applies the same rule.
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
        // Lists the five string fields in encode order, with each helper call given the field, its
        // closing quote and the next field's label. inviteType does not appear in the text.
        StringBuilder builder = CommonHelper.builderOfString("RoomInviteMessage{roomId='");
        CommonHelper.appendStrCharStr(builder, this.roomId, '\'', ", inviterImageUrl='");
        CommonHelper.appendStrCharStr(builder, this.inviterImageUrl, '\'', ", inviterName='");
        CommonHelper.appendStrCharStr(builder, this.inviterName, '\'', ", inviterUserId='");
        CommonHelper.appendStrCharStr(builder, this.inviterUserId, '\'', ", invitedUserId='");
        return CommonHelper.appendTwoChars(builder, this.invitedUserId, '\'', '}');
    }

    /**
     * Writes the five strings, then the boxed inviteType. The Parcel constructor reads them back
     * by position, so adding or moving a field means changing both methods together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.roomId);
        ParcelUtils.writeToParcel(dest, this.inviterImageUrl);
        ParcelUtils.writeToParcel(dest, this.inviterName);
        ParcelUtils.writeToParcel(dest, this.inviterUserId);
        ParcelUtils.writeToParcel(dest, this.invitedUserId);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.inviteType));
    }

    public RoomInviteMessage(Parcel in) {
        setRoomId(ParcelUtils.readFromParcel(in));
        setInviterImageUrl(ParcelUtils.readFromParcel(in));
        setInviterName(ParcelUtils.readFromParcel(in));
        setInviterUserId(ParcelUtils.readFromParcel(in));
        setInvitedUserId(ParcelUtils.readFromParcel(in));
        setInviteType(ParcelUtils.readIntFromParcel(in));
    }

    /**
     * If decoding fails, jsonStr stays null and is still handed to assign.
     */
    public RoomInviteMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        assign(jsonStr);
    }

    /**
     * Treats the argument as JSON text and fills the fields with the same assign logic as the byte
     * constructor.
     */
    public RoomInviteMessage(String in) {
        assign(in);
    }
}
