/*
 * Sends a signed POST to the mic outline endpoint for the user identified by muid on a seat in a
 * room, with type, position, a send-message flag and the mic session id. A reply with status 200
 * and a data object stores an empty OutlineResult and returns 1. An empty body, another status,
 * missing data or bad JSON returns 2.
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

public class OutlineRequest extends SessionHttpMsg {
    public String roomId;
    public int type;
    public int position;
    public String muid;
    /**
     * Sent as is_send_message, with "1" for true and "0" for false.
     */
    public boolean isSendMessage;
    public final String micSid;

    /**
     * The arguments run position, muid, type, which is a different order from the form fields.
     */
    public OutlineRequest(String roomId, int position, String muid, int type, boolean isSendMessage, String micSid, ResultCallback callback) {
        super(false);
        this.roomId = roomId;
        this.position = position;
        this.muid = muid;
        this.type = type;
        this.isSendMessage = isSendMessage;
        this.micSid = micSid;
        addSignature();
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        CommonHelper.appendRBase(sb, "");
        sb.append("/nujoom-room/v1/mic/outline");
        return sb.toString();
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> p = new HashMap<>();
        p.put("roomid", roomId);
        p.put("type", type + "");
        p.put("position", position + "");
        p.put("muid", muid);
        p.put("is_send_message", isSendMessage ? "1" : "0");
        p.put("k_mic_sid", micSid);
        return p;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    public static class OutlineResult {
    }

    @Override
    public int onRawResultContent(String content) {
        // The raw body is logged before the empty check, so even an empty reply is recorded.
        AppUtils.logRoomCall("GroupAudioBeamOutlineMessage", "content" + content, true);
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(content);
            int s = jo.optInt("status");
            if (s == 200) {
                JSONObject data = jo.optJSONObject("data");
                OutlineResult result = null;
                // A missing data object keeps result null and turns a 200 status into a failure.
                if (data == null) {
                    result = null;
                } else {
                    result = new OutlineResult();
                    data.optInt("time");
                }
                if (result != null) {
                    setResultObject(result);
                    return 1;
                }
            }
        } catch (JSONException e) {
            // Parse errors are printed and end in the failure return.
            e.printStackTrace();
        }
        return 2;
    }
}
