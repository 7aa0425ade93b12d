/*
 * Signed, batchable session POST that asks the room service to kick a user out of a room,
 * succeeding only when the reply's status is 200.
 */
package app.room.request2;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KickOutRoomRequest extends SessionManager.SessionHttpMsg {

    public String roomId;
    public String toUid;

    /**
     * The fields are assigned before the base-class setup calls, so they already hold the caller's
     * values when build() runs.
     */
    public KickOutRoomRequest(String roomId, String toUid, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        this.toUid = toUid;
        setCallback(callback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // No query parameters; everything goes in the POST body.
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", this.roomId);
        params.put("to_uid", this.toUid);
        return params;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/room/kick_out");
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("KickOutRoomRequest", "content = " + content, false);
        // 1: success, 2: failure
        int result = 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Example: {"status":200} yields 1 with a null result object. A missing status reads
            // as 0 and yields 2, as does non-JSON text, which is also logged.
            if (jsonObject.optInt("status") == 200) {
                setResultObject(null);
                result = 1;
            } else {
                result = 2;
            }
        } catch (JSONException e) {
            result = 2;
            AppUtils.logRoomException("KickOutRoomRequest", e);
        }
        return result;
    }
}
