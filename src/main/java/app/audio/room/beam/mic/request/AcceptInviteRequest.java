/*
 * Sends a signed POST that accepts a mic invitation in a room and turns the server's JSON reply
 * into an AcceptInviteResult. The constructor stores the room, the inviting user, an optional
 * take-mic type and the mic session id, then signs the request and attaches the callback.
 * getBaseUrl and getPostTextParam supply the endpoint and form fields. onRawResultContent maps the
 * reply body to 1 for success or 2 for failure.
 */
package app.audio.room.beam.mic.request;

import app.common.helper.CommonHelper;
import android.text.TextUtils;

import com.app.audio.room.max.presenter.beam.invite.TakeMicType;

import app.net.request.SessionManager.SessionHttpMsg;

import app.common.helper.AppUtils;
import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AcceptInviteRequest extends SessionHttpMsg {
    public String roomId;
    public String inviteUid;
    public final String micSid;
    public TakeMicType takeMicType;

    public AcceptInviteRequest(String roomId, String inviteUid, TakeMicType takeMicType, String micSid, ResultCallback callback) {
        super(false);
        this.roomId = roomId ;
        this.inviteUid = inviteUid ;
        this.takeMicType = takeMicType;
        this.micSid = micSid;
        addSignature();
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder() ;
        CommonHelper.appendRBase(sb, "");
        sb.append("/nujoom-room/v1/mic/accept") ;
        return sb.toString();
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> p = new HashMap<>() ;
        p.put("roomid", roomId) ;
        p.put("invite_uid", inviteUid) ;
        // The type field goes out as the fixed string "4", while accept_type is added only when a
        // take-mic type was given.
        p.put("type", "4") ;

        p.put("k_mic_sid", micSid);


        // When takeMicType is null, accept_type is left out of the form, so getType() is never
        // called on null.
        if (takeMicType != null) {
            p.put("accept_type", takeMicType.getType()+"") ;
        }
        return p;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    /**
     * position and time are copied from the reply's data object; each stays 0 when its key is
     * missing, because optInt and optLong default to 0.
     */
    public static class AcceptInviteResult {
        public int position ;
        public long time ;
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomCall("BeamAcceptInviteRequest", "content" + content, true);
        // A null or empty body is a failure and is not parsed.
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(content);
            int s = jo.optInt("status") ;
            AcceptInviteResult result = new AcceptInviteResult();
            if (s==200) {
                JSONObject data = jo.optJSONObject("data") ;
                if (data != null) {
                    int position = data.optInt("position") ;
                    long time = data.optLong("time") ;
                    result.position =position ;
                    result.time = time ;
                    // Success needs status 200, a data object and a non-negative position. For
                    // example, {"status":200,"data":{"position":3,"time":100}} returns 1 with
                    // position 3, while a position of -1 falls through.
                    if (result.position >=0) {
                        setResultObject(result);
                        return 1;
                    }
                }
            }
            // Any other reply that parsed still stores its result, with defaults or the values
            // read so far, before returning 2.
            setResultObject(result);
        } catch (Exception e) {
            // a malformed response is reported as a failure below
        }
        return 2;

    }
}
