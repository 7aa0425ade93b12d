/*
 * Signed, batchable session POST that fetches one page of a room's kicked-out list, 50 per page,
 * and on status 200 parses the data array through KickOutUserParser.
 */
package app.room.request2;

import app.common.helper.CommonHelper;
import kickout.KickOutUserParser;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomKickOutListRequest extends SessionManager.SessionHttpMsg {

    public String roomId;
    public int pageIndex;

    public RoomKickOutListRequest(String roomId, int pageIndex, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        // pageIndex is sent as given, with no range check.
        this.pageIndex = pageIndex;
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
        params.put("page_index", this.pageIndex + "");
        // The page size is a fixed string rather than a field, so every request asks for 50
        // entries.
        params.put("page_size", "50");
        return params;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/roomblack/list");
    }

    @Override
    public int onRawResultContent(String content) {
        // Only JSONException is caught in this method, so a runtime exception from the parser
        // propagates to the caller.
        AppUtils.logRoomMessage("RoomKickOutListRequest", "content = " + content, false);
        // 1: success, 2: failure
        int result = 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.optInt("status") == 200) {
                // getJSONArray requires data to be an array. A missing or object-typed data throws
                // JSONException, which is logged and returns 2.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                setResultObject(KickOutUserParser.parseUserList(jsonArray));
                result = 1;
            } else {
                result = 2;
            }
        } catch (JSONException e) {
            result = 2;
            AppUtils.logRoomException("RoomKickOutListRequest", e);
        }
        return result;
    }
}
