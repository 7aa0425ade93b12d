/*
 * Sends a signed POST to the shutVoice endpoint for the user identified by muid on a seat in a
 * room, using the same form fields as OpenVoiceRequest. Status 200 with a data object stores an
 * empty ShutVoiceResult and returns 1. Everything else returns 2, including an empty body or bad
 * JSON. The raw reply is logged first.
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

public class ShutVoiceRequest extends SessionHttpMsg {
    public String roomId;
    public int type;
    public int position;
    public String muid;

    /**
     * position comes before muid and type in the arguments.
     */
    public ShutVoiceRequest(String roomId, int position, String muid, int type, ResultCallback callback) {
        super(false);
        this.roomId = roomId;
        this.position = position;
        this.muid = muid;
        this.type = type;
        addSignature();
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        CommonHelper.appendRBase(sb, "");
        sb.append("/nujoom-room/v1/mic/shutVoice");
        return sb.toString();
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> p = new HashMap<>();
        p.put("roomid", roomId);
        p.put("type", type + "");
        p.put("position", position + "");
        p.put("muid", muid);
        return p;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    public static class ShutVoiceResult {
    }

    @Override
    public int onRawResultContent(String content) {
        // Logged before the empty check, so a null or empty reply still appears in the log.
        AppUtils.logRoomCall("GroupAudioBeamShutVoiceMessage", "content" + content, true);
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(content);
            int s = jo.optInt("status");
            if (s == 200) {
                JSONObject data = jo.optJSONObject("data");
                ShutVoiceResult result = null;
                // data only has to be present; none of its fields are read.
                if (data == null) {
                    result = null;
                } else {
                    result = new ShutVoiceResult();
                }
                if (result != null) {
                    setResultObject(result);
                    return 1;
                }
            }
        } catch (JSONException e) {
            // Bad JSON is printed and falls through to return 2.
            e.printStackTrace();
        }
        return 2;

    }
}
