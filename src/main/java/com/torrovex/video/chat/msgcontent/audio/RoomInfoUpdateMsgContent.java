/*
 * Pulls a room id from the "room_id" key of a JSON string. A missing key gives "", and text that
 * is not JSON leaves roomId null.
 */
package com.torrovex.video.chat.msgcontent.audio;

import android.annotation.SuppressLint;

import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@ModuleInfo("app:updatechatroommsgcontent")
public class RoomInfoUpdateMsgContent extends AbsBaseMsgContent {
    private static final String TAG = "RoomInfoUpdateMsgContent";
    private String roomId;

    public RoomInfoUpdateMsgContent(String extra) {
        try {
            JSONObject extraJson = new JSONObject(extra);
            setRoomId(extraJson.optString("room_id"));
        } catch (JSONException e) {
        }
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
