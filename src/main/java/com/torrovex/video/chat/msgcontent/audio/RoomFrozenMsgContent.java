/*
 * Parses a freeze notice from a JSON string into a room id, a user id and a reason taken from
 * "forbid_type". The reason is compared against FROZEN_REASON_ROOM (0) and FROZEN_REASON_USER (1).
 * The public setters let callers fill or override the fields directly.
 */
package com.torrovex.video.chat.msgcontent.audio;

import android.annotation.SuppressLint;

import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@ModuleInfo("live:room_frozen")
public class RoomFrozenMsgContent extends AbsBaseMsgContent {
    private static final String TAG = "RoomFrozenMsgContent";
    private String roomId;
    private String userId;
    private int reason;

    public static final int FROZEN_REASON_ROOM = 0;// 房间冻结
    public static final int FROZEN_REASON_USER = 1;// 用户冻结

    /**
     * A missing "forbid_type" gives 0, which reads as FROZEN_REASON_ROOM. If extra is not valid
     * JSON, the exception is swallowed, the ids stay null and the reason stays 0, so the result
     * again looks like a room freeze.
     */
    public RoomFrozenMsgContent(String extra) {
        try {
            JSONObject extraJson = new JSONObject(extra);
            setRoomId(extraJson.optString("room_id"));
            setUserId(extraJson.optString("user_id"));
            setReason(extraJson.optInt("forbid_type"));
        } catch (JSONException e) {
        }
    }

    public int getReason() {
        return reason;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
