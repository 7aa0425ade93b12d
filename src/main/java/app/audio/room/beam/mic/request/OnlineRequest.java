/*
 * Sends a signed POST to the mic online endpoint with a seat position, type, source type and mic
 * session id, and reports the outcome to the callback. Unlike most of the sibling requests, a 200
 * status succeeds even without a data object, and then stores an OnlineResult whose time is 0. A
 * non-200 status stores the status code itself as the result before returning 2. An empty body or
 * bad JSON returns 2 with nothing stored.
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

public class OnlineRequest extends SessionHttpMsg {
    public String roomId ;
    public int type ;
    public int position ;

    public int soucesType ;
    public final String micSid;

    public OnlineRequest(String roomId, int position, int type, int soucesType, String micSid, ResultCallback cb) {
        super(false);
        this.roomId = roomId ;
        this.position = position ;
        this.type = type ;
        this.soucesType = soucesType ;
        this.micSid = micSid;
        addSignature();
        setCallback(cb);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder() ;
        CommonHelper.appendRBase(sb, "");
        sb.append("/nujoom-room/v1/mic/online") ;
        return sb.toString();
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> p = new HashMap<>() ;
        p.put("roomid", roomId) ;
        p.put("type", type +"") ;
        p.put("position", position +"") ;
        p.put("soucesType", soucesType +"") ;
        p.put("k_mic_sid", micSid);
        return p;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    public static class OnlineResult {
        /**
         * Server time from data.time; 0 when data or the key is missing.
         */
        public long time ;
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomCall("GroupAudioBeamOnlineMessage", "content" + content, true);
        if (TextUtils.isEmpty(content)) {
            return 2 ;
        }
        try {
            JSONObject jo = new JSONObject(content) ;
            int s = jo.optInt("status") ;
            OnlineResult result = new OnlineResult() ;
            if (s==200) {
                JSONObject data = jo.optJSONObject("data") ;
                // For example, {"status":200} returns 1 with time 0.
                if (data != null) result.time = data.optLong("time") ;



                setResultObject(result);
                return 1;
            } else {
                // the failing status code is passed on as the result
                setResultObject(s);
                // For example, {"status":403} stores 403 as the result and returns 2.
                return 2 ;
            }
        } catch (JSONException e) {
            // JSON errors go to the error log and fall through to return 2, with no result stored.
            AppUtils.logVCallError("GroupAudioBeamOnlineMessage", e);
        }
        return 2 ;


    }
}
