/*
 * Signed, batchable session POST that fetches one 50-entry page of a room's invite list and, on
 * status 200, parses data.user_list into BeamInviteUserInfo entries.
 */
package app.room.request2;

import com.app.audio.room.max.presenter.beam.invite.BeamInviteUserInfo;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomBeamInviteListRequest extends SessionManager.SessionHttpMsg {

    public String roomId;
    public int page;
    public int pageSize;

    public RoomBeamInviteListRequest(String roomId, int page, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        this.page = page;
        // The page size is fixed at 50; only roomId and page come from the caller.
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
        params.put("page", this.page + "");
        params.put("page_size", this.pageSize + "");
        return params;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/room/hug_list");
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("RoomBeamInviteListRequest", "content = " + content, false);
        // 1: success, 2: failure
        int result = 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.optInt("status") == 200) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // If data is missing, optJSONObject returns null and this call throws a
                // NullPointerException, which the generic catch turns into 2 without logging. A
                // missing user_list instead passes null to the parser.
                JSONArray jArray = dataObject.optJSONArray("user_list");
                setResultObject(BeamInviteUserInfo.parseBeamInviteInfo(jArray));
                result = 1;
            } else {
                result = 2;
            }
        } catch (JSONException e) {
            result = 2;
            AppUtils.logRoomException("RoomBeamInviteListRequest", e);
        }catch (Exception ignored) {
            result = 2;
        }
        return result;
    }

}
