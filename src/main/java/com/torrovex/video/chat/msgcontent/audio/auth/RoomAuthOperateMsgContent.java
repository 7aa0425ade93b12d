package com.torrovex.video.chat.msgcontent.audio.auth;

import android.annotation.SuppressLint;

import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A room admin's answer to a mic application, built from an extra JSON string, not from a Parcel,
 * hence the lint suppression for the missing CREATOR. msg_type 1: invited to the mic, 2: application
 * ignored, 3: application timed out.
 */
@SuppressLint("ParcelCreator")
@ModuleInfo("live:room_auth_operate")
public class RoomAuthOperateMsgContent extends AbsBaseMsgContent {
    private int msgType;
    private String operatorUserId;
    private String operatedUserId;

    /**
     * Missing keys read as 0 and "". Malformed JSON leaves both ids null and the type 0.
     */
    public RoomAuthOperateMsgContent(String extra) {
        try {
            JSONObject extraJson = new JSONObject(extra);
            setMsgType(extraJson.optInt("msg_type"));
            setOperatorUserId(extraJson.optString("operator_uid"));
            setOperatedUserId(extraJson.optString("operated_uid"));
        } catch (JSONException e) {
        }
    }

    public int getMsgType() {
        return msgType;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public String getOperatedUserId() {
        return operatedUserId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public void setOperatedUserId(String operatedUserId) {
        this.operatedUserId = operatedUserId;
    }

    @Override
    public String toString() {
        return "RoomAuthOperateMsgContent{" +
                "msgType=" + msgType +
                ", operatorUserId='" + operatorUserId + '\'' +
                ", operatedUserId='" + operatedUserId + '\'' +
                '}';
    }
}
