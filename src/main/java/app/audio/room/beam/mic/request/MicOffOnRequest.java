/*
 * Sends a signed POST that sets the disable value of one mic seat in a room, sending the seat
 * position, type and disable value as decimal strings. Status 200 plus a data object stores an
 * empty MicOffOnResult and returns 1. An empty body, another status, a missing data object or bad
 * JSON returns 2.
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

public class MicOffOnRequest extends SessionHttpMsg {
    public String roomId ;
    public int type ;
    public int position ;
    /**
     * Passed through as given with no range check; for example, 1 is sent as "1".
     */
    public int disable ;

    public MicOffOnRequest(String roomId, int position, int type, int disable, ResultCallback callback) {
        super(false);
        this.roomId = roomId ;
        this.position = position ;
        this.type = type ;
        this.disable = disable ;
        addSignature();
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder() ;
        CommonHelper.appendRBase(sb, "");
        sb.append("/nujoom-room/v1/mic/offon") ;
        return sb.toString();
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> p = new HashMap<>() ;
        p.put("roomid", roomId) ;
        p.put("type", type +"") ;
        p.put("position", position +"") ;
        p.put("disable", disable +"") ;
        return p;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    /**
     * Has no fields; it is stored as the result object only on success.
     */
    public static class MicOffOnResult {
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomCall("GroupAudioBeamOffonMessage", "content" + content, true);
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(content);
            int s = jo.optInt("status") ;
            if (s==200) {
                JSONObject data = jo.optJSONObject("data") ;
                MicOffOnResult result = null ;
                // A missing data object keeps result null, which turns a 200 status into a
                // failure.
                if (data==null) {
                    result = null ;
                } else {
                    result = new MicOffOnResult();
                    data.optLong("time") ;
                }
                if (result!=null) {
                    setResultObject(result);
                    return 1;
                }
            }
        } catch (JSONException e) {
            // JSON errors are printed and end in the failure return.
            e.printStackTrace();
        }
        return 2;

    }
}
