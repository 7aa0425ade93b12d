/*
 * Sends a signed POST to the openVoice endpoint for the user identified by muid on a given seat in
 * a room, and reports whether the server accepted it. Only the status and the presence of a data
 * object are checked. When both are present, an empty OpenVoiceResult is stored and 1 is returned;
 * anything else returns 2. Unlike its sibling requests, it writes no log line for the reply.
 */
package app.audio.room.beam.mic.request;

import app.common.helper.CommonHelper;
import android.text.TextUtils;

import app.net.request.SessionManager.SessionHttpMsg;

import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenVoiceRequest extends SessionHttpMsg {
    public String roomId ;
    public int position ;
    public String muid ;
    public int type ;

    public OpenVoiceRequest(String roomId, int position, String muid, int type, ResultCallback cb) {
        super(false);
        this.roomId = roomId ;
        this.position = position ;
        this.muid = muid ;
        this.type = type ;
        addSignature();
        setCallback(cb);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder() ;
        CommonHelper.appendRBase(sb, "");
        sb.append("/nujoom-room/v1/mic/openVoice") ;
        return sb.toString();
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> p = new HashMap<>() ;
        p.put("roomid", roomId) ;
        p.put("type", type +"") ;
        p.put("position", position +"") ;
        // muid is put into the map as given; a null muid is stored as null.
        p.put("muid", muid) ;
        return p;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    /**
     * Has no fields; it serves only as the success marker stored in the result.
     */
    public static class OpenVoiceResult {
    }

    @Override
    public int onRawResultContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2 ;
        }
        try {
            JSONObject jo = new JSONObject(content) ;
            int s = jo.optInt("status") ;
            if (s==200) {
                JSONObject data = jo.optJSONObject("data") ;
                OpenVoiceResult result = null ;
                // A 200 reply without data still fails, because result stays null.
                if (data==null) {
                    result = null ;
                } else {
                    result = new OpenVoiceResult();
                }
                if (result!=null) {
                    setResultObject(result);
                    return 1;
                }
            }
        } catch (JSONException e) {
            // Bad JSON is printed and reported as failure.
            e.printStackTrace();
        }
        return 2;

    }
}
