/*
 * Sends a signed POST to the mic onlineConfirm endpoint, keyed by room, seat position, type and
 * mic session id, and reads the server's time from the reply. Status 200 with a data object stores
 * an OnlineConfirmResult carrying that time and returns 1. An empty body, another status, missing
 * data or bad JSON returns 2 and stores nothing.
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

public class OnlineConfirmRequest extends SessionHttpMsg {
    public String roomId;
    public int type;
    public int position;
    public final String micSid;

    /**
     * Note that position comes before type in the argument list, although the form writes type
     * first.
     */
    public OnlineConfirmRequest(String roomId, int position, int type, String micSid, ResultCallback callback) {
        super(false);
        this.roomId = roomId;
        this.position = position;
        this.type = type;
        this.micSid = micSid;
        addSignature();
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        CommonHelper.appendRBase(sb, "");
        sb.append("/nujoom-room/v1/mic/onlineConfirm");
        return sb.toString();
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> p = new HashMap<>();
        p.put("roomid", roomId);
        p.put("type", type + "");
        p.put("position", position + "");
        p.put("k_mic_sid", micSid);
        return p;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    public static class OnlineConfirmResult {
        /**
         * Copied from data.time as a long; it is 0 when the key is missing or not numeric.
         */
        public long time;
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomCall("GroupAudioBeamOnlineConfirmMessage", "content" + content, true);
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(content);
            int s = jo.optInt("status");
            // For example, {"status":200,"data":{"time":5}} gives result.time 5 and returns 1,
            // while {"status":200} returns 2.
            if (s == 200) {
                JSONObject data = jo.optJSONObject("data");
                OnlineConfirmResult result = null;
                if (data == null) {
                    result = null;
                } else {
                    result = new OnlineConfirmResult();
                    long time = data.optLong("time");
                    result.time = time;
                }
                if (result != null) {
                    setResultObject(result);
                    return 1;
                }
            }
        } catch (JSONException e) {
            // A parse error is printed and reported as failure.
            e.printStackTrace();
        }
        return 2;
    }
}
