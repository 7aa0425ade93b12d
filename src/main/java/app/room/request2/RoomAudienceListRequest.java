/*
 * Signed, batchable session POST that fetches one page of a room's current audience, 50 entries
 * per page, and on status 200 returns it parsed by AudienceListInfo.
 */
package app.room.request2;

import com.app.audio.bean.AudienceListInfo;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomAudienceListRequest extends SessionManager.SessionHttpMsg {

    public String roomId;
    public int page;
    public int pageSize;

    public RoomAudienceListRequest(String roomId, int page, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        this.page = page;
        // The page size is fixed here; callers choose only the page number.
        this.pageSize = 50;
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
        // Numbers are sent as decimal strings; for example, page 2 becomes "2" with page_size
        // "50".
        params.put("page", this.page + "");
        params.put("page_size", this.pageSize + "");
        return params;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/room/audience_list");
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("RoomAudienceListRequest", "content = " + content, false);
        // 1: success, 2: failure
        int result = 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.optInt("status") == 200) {
                // optJSONObject gives null when data is missing. Any exception
                // AudienceListInfo.parse throws is caught below.
                JSONObject dataObject = jsonObject.optJSONObject("data");
                setResultObject(AudienceListInfo.parse(dataObject));
                result = 1;
            } else {
                result = 2;
            }
        } catch (JSONException e) {
            result = 2;
            AppUtils.logRoomException("RoomAudienceListRequest", e);
        }catch (Exception ignored) {
            result = 2;
        }
        return result;
    }
}
