/*
 * Sends a signed heartbeat POST for a mic seat in a room, carrying the room id, type, position and
 * mic session id, and reports whether the server acknowledged it. No reply fields are read.
 * Success needs only status 200 and a present data object, in which case an empty HeartBeatResult
 * is stored and 1 is returned. Every other reply returns 2.
 */
package app.audio.room.beam.mic.request;

import app.common.helper.CommonHelper;
import android.text.TextUtils;

import app.net.request.SessionManager.SessionHttpMsg;

import app.common.helper.AppUtils;
import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartBeatRequest extends SessionHttpMsg {
    public String roomId;
    public int type;
    public int position;
    public final String micSid;

    public HeartBeatRequest(String roomId, int position, int type, String micSid, ResultCallback callback) {
        super(false);
        this.roomId = roomId;
        this.type = type;
        this.position = position;
        this.micSid = micSid;
        addSignature();
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        CommonHelper.appendRBase(sb, "");
        sb.append("/nujoom-room/v1/mic/heart");
        return sb.toString();
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> p = new HashMap<>();
        p.put("roomid", roomId);
        // The ints are sent as decimal strings; for example, position 2 becomes "2".
        p.put("type", type + "");
        p.put("position", position + "");
        p.put("k_mic_sid", micSid);
        return p;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    /**
     * Has no fields; storing an instance as the result object is what marks a successful
     * heartbeat.
     */
    public static class HeartBeatResult {
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Result{");
            sb.append("roomId='").append((String) null).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("GroupAudioBeamHeartBeatMessage", " content = " + content, true);
        // An empty or null reply counts as failure.
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(content);
            int s = jo.optInt("status");
            if (s == 200) {
                JSONObject data = jo.optJSONObject("data");
                HeartBeatResult result = null ;
                // A 200 status without a data object leaves result null, so it ends as a failure.
                if (data==null) {
                    result = null ;
                } else {
                    result = new HeartBeatResult();
                }
                if (result != null) {
                    setResultObject(result);
                    return 1;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is printed and falls through to the failure return.
            e.printStackTrace();
        }
        return 2;
    }
}
