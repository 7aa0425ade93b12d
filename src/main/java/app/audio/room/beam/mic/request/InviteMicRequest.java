/*
 * Sends a signed POST inviting an online user in a room to take a mic, optionally at a chosen seat
 * and with an invite type. It reports only whether the server answered with status 200. No result
 * object is stored. onRawResultContent returns 1 for status 200, and 2 for an empty body, any
 * other status or unparsable JSON.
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

import org.json.JSONException;
import org.json.JSONObject;

public class InviteMicRequest extends SessionHttpMsg {
    public String roomId;
    public String onlineUid;
    public int position;
    public final TakeMicType inviteType;

    public InviteMicRequest(String roomId, String onlineUid, int position, TakeMicType inviteType, ResultCallback callback) {
        super(false);
        this.roomId = roomId;
        this.onlineUid = onlineUid;
        this.position = position;
        this.inviteType = inviteType;
        addSignature();
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        CommonHelper.appendRBase(sb, "");
        sb.append("/nujoom-room/v1/mic/invite");
        return sb.toString();
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> p = new HashMap<>();
        p.put("roomid", roomId);
        p.put("online_uid", onlineUid);
        p.put("type", "4");
        // A position of -1 means no seat is chosen, so the position key is left out of the form.
        if (position != -1) {
            p.put("position", position + "");
        }
        // inviteType is dereferenced here without a null check, so callers must pass a non-null
        // value.
        p.put("invite_type", inviteType.getType() + "");
        return p;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomCall("VCallInviteRequest", "content" + content, true);
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(content);
            int s = jo.optInt("status");
            // Only the status is read; any data in the reply is ignored.
            if (s == 200) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
