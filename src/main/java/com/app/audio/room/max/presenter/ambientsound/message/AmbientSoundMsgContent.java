/*
 * Holds the fields of an ambient sound message, filled by parsing a JSON string: room id, sender
 * id, sound path name, resource URL and a countdown time. The constructor reads them once, and the
 * getters and setters then read or replace each field directly.
 */
package com.app.audio.room.max.presenter.ambientsound.message;

import android.annotation.SuppressLint;

import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"ParcelCreator"})
@ModuleInfo("live:ambientsoundmsg")
public class AmbientSoundMsgContent extends AbsBaseMsgContent {

    private static final String TAG = "AmbientSoundMsgContent";
    private String roomId;
    private String sendUserId;
    private String soundPathName;
    private String resUrl;
    private int countdownTime;

    // Missing string keys become empty strings and a missing countdown becomes 0. If the text is
    // not valid JSON, every field is left null or 0.
    public AmbientSoundMsgContent(String json) {
        super();

        try {
            JSONObject jsonObject = new JSONObject(json);
            this.roomId = jsonObject.optString("room_id");
            this.sendUserId = jsonObject.optString("suid");
            this.soundPathName = jsonObject.optString("sound");
            this.resUrl = jsonObject.optString("res_url");
            // The countdown comes from the "cooldowntime" key.
            this.countdownTime = jsonObject.optInt("cooldowntime");
        } catch (JSONException e) {
        }
    }

    public int getCountdownTime() {
        return this.countdownTime;
    }

    public String getResUrl() {
        return this.resUrl;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getSendUserId() {
        return this.sendUserId;
    }

    public String getSoundPathName() {
        return this.soundPathName;
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSoundPathName(String soundPathName) {
        this.soundPathName = soundPathName;
    }
}
