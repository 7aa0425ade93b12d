/*
 * Posts a chosen ambient sound for a room to the app's room endpoint and parses the reply into a
 * SendResult. The constructor stores the parameters, sets the callback, signature and batching,
 * and builds the request. getPostTextParam supplies the form fields, and onRawResultContent turns
 * a status-200 reply with a data object into the result object.
 */
package com.app.audio.room.max.presenter.ambientsound.message;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.request.SessionManager.SessionHttpMsg;
import feed.ResultCallback;
import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AmbientSoundSendRequest extends SessionHttpMsg {

    public enum ResponseCode {
        Success(200);

        private final int code;

        ResponseCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * locked is true only when data.lock is 1; time and sound are copied from the reply's data
     * object.
     */
    public static class SendResult {
        public boolean locked;
        public int time;
        public String sound;
    }

    public final String roomId;
    public final String soundName;
    public final int duration;
    public String userId;

    public AmbientSoundSendRequest(@NonNull String userId,
                                   @NonNull String roomId,
                                   @NonNull String soundName,
                                   int duration,
                                   ResultCallback callback) {
        super(false);
        this.userId = userId;
        this.roomId = roomId;
        this.soundName = soundName;
        this.duration = duration;
        // All fields are assigned before build() runs as the last step of the constructor.
        setCallback(callback);
        addSignature();
        setCanBatch(true);
        build();
    }

    @Nullable
    @Override public Map<String, String> getPostTextParam(){
        Map<String, String> params = new HashMap<>();
        // The user id is posted under the key "tuid", and duration is sent as a decimal string,
        // for example 30 becomes "30".
        params.put("tuid", userId);
        params.put("roomid", roomId);
        params.put("sound", soundName);
        params.put("duration", duration + "");

        return params;
    }

    @Nullable
    @Override
    public Map<String, String> getGetTextParam() {
        // Sends no query parameters; every value goes in the POST body.
        return null;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/app-room/v1/room/ambientsound");
    }

    /**
     * Returns 1 after storing a SendResult. It returns 2 when the status is not 200, data is
     * missing, or the JSON fails to parse. An empty reply returns 1 without storing any result.
     */
    @Override
    public int onRawResultContent(String raw) {
        if (!TextUtils.isEmpty(raw)) {
            try {
                JSONObject rawObject = new JSONObject(raw);
                if (rawObject.optInt("status") == 200) {
                    JSONObject data = rawObject.optJSONObject("data");
                    if (data != null) {
                        SendResult result = new SendResult();
                        // A missing lock or time defaults to 0, so the result is then not locked
                        // and has a time of 0.
                        int lock = data.optInt("lock", 0);
                        int time = data.optInt("time", 0);
                        String sound = data.optString("sound");
                        result.locked = lock == 1;
                        result.time = time;
                        result.sound = sound;
                        setResultObject(result);
                        return 1;
                    }
                }
            } catch (JSONException e) {
                Log.getStackTraceString(e);
            }
            return 2;
        }
        return 1;
    }
}
