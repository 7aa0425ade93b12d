/*
 * Signed, batchable session POST that removes one user, by buid, from a room's kicked-out list
 * and, on status 200, returns the reply's data integer as the result object.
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

public class RoomKickOutRemoveRequest extends SessionManager.SessionHttpMsg {

    public String roomId;
    public String buid;

    public RoomKickOutRemoveRequest(String roomId, String buid, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        this.buid = buid;
        setCallback(callback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("roomid", this.roomId);
        params.put("buid", this.buid);
        return params;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/roomblack/unset");
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("RoomKickOutRemoveRequest", "content = " + content, false);
        // 1: success, 2: failure
        int result = 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            // A status other than 200, including a missing one read as 0, returns 2. Text that is
            // not JSON throws, is logged and also returns 2.
            if (jsonObject.optInt("status") == 200) {
                // optInt gives 0 when data is absent or not numeric, so a 200 reply with no data
                // still succeeds with result 0, boxed as an Integer.
                setResultObject(jsonObject.optInt("data"));
                result = 1;
            } else {
                result = 2;
            }
        } catch (JSONException e) {
            result = 2;
            AppUtils.logRoomException("RoomKickOutRemoveRequest", e);
        }
        return result;
    }
}
