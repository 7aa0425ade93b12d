/*
 * Builds a signed session HTTP request that asks the server to follow one room, sending the room
 * id as room_id. It then parses the JSON reply into a stored ServerReturnCode and a result code of
 * 1 for success or 2 for anything else.
 */
package app.follow.room;

import com.app.follow.ServerReturnCode;

import app.common.helper.CommonHelper;
import app.net.request.SessionManager.SessionHttpMsg;
import feed.ResultCallback;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request class for following a room
 */
public class FollowRoomRequest extends SessionHttpMsg {
    public String roomId;

    /**
     * @param roomId which room to follow
     * @param callback callback for receiving returned data from server
     */
    public FollowRoomRequest(String roomId, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/room/following");
    }

    /**
     * No query parameters; the room id is supplied only through getPostTextParam.
     */
    @Override public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override public Map<String, String> getPostTextParam() {
        Map<String, String > ret = new HashMap<String, String>();
        ret.put("room_id", roomId);
        return ret;
    }

    @Override public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("FollowRoomRequest", content, false);
        try {
            JSONObject jsonObject = new JSONObject(content);
            int status = jsonObject.optInt("status");
            JSONObject data = jsonObject.optJSONObject("data");
            // optInt yields 0 when data or follow_status is absent, and that 0 is still mapped
            // through getServerCode.
            int follow_status = data != null ? data.optInt("follow_status") : 0;
            ServerReturnCode serverCode = ServerReturnCode.getServerCode(follow_status);
            // Only status 200 together with a Success code returns 1. For example, status 200 with
            // another follow code returns 2 but still stores that code.
            if (status == 200) {
                setResultObject(serverCode);
                return serverCode == ServerReturnCode.Success ? 1 : 2;
            } else {
                setResultObject(serverCode);
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  2;
    }
}
