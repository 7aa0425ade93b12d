/*
 * Signed, batchable session POST that fetches a room's details by id and, on status 200, parses
 * the data object into a RoomUserInfo returned as the result object.
 */
package app.room.request2;

import com.app.audio.bean.RoomUserInfo;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryRoomRequest extends SessionManager.SessionHttpMsg {

    public String roomId;

    /**
     * Only roomId is needed, and it is set before the base-class setup calls.
     */
    public QueryRoomRequest(String roomId, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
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
        params.put("room_id", this.roomId);
        return params;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/room/detail");
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("QueryRoomRequest", "content = " + content, false);
        // 1: success, 2: failure
        int result = 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            // getJSONObject throws when data is absent or not an object, so a 200 reply without it
            // still ends in the catch, is logged and returns 2.
            if (jsonObject.optInt("status") == 200) {
                RoomUserInfo roomUserInfo = AppUtils.parseRoomUserInfo(jsonObject.getJSONObject("data"));
                setResultObject(roomUserInfo);
                result = 1;
            } else {
                result = 2;
            }
        } catch (JSONException e) {
            result = 2;
            AppUtils.logRoomException("QueryRoomRequest", e);
        }
        return result;
    }
}
