/*
 * Signed, batchable session POST that fetches one 20-entry page of users who have joined a room
 * and, on status 200, parses data.user_list with SimpleUserInfo.parse.
 */
package app.room.request2;

import com.app.audio.bean.SimpleUserInfo;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomHistoryAudienceListRequest extends SessionManager.SessionHttpMsg {

    public String roomId;
    public int page;
    public int pageSize;

    public RoomHistoryAudienceListRequest(String roomId, int page, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        this.page = page;
        // The page size here is 20, unlike the 50 used by the current-audience request.
        this.pageSize = 20;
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
        // This endpoint's keys carry no underscores; for example, page 3 sends roomid, page "3"
        // and pagesize "20".
        params.put("roomid", this.roomId);
        params.put("page", this.page + "");
        params.put("pagesize", this.pageSize + "");
        return params;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/room/joined_list");
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("RoomHistoryAudienceListRequest", "content = " + content, false);
        // 1: success, 2: failure
        int result = 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.optInt("status") == 200) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // A missing data object makes this line throw a NullPointerException, caught below
                // as a silent failure. A missing user_list passes null on to SimpleUserInfo.parse.
                JSONArray jArray = dataObject.optJSONArray("user_list");
                setResultObject(SimpleUserInfo.parse(jArray));
                result = 1;
            } else {
                result = 2;
            }
        } catch (JSONException e) {
            result = 2;
            AppUtils.logRoomException("RoomHistoryAudienceListRequest", e);
        }catch (Exception ignored) {
            result = 2;
        }
        return result;
    }
}
