package app.room.bottombutton.fold.admin;

import app.common.helper.AppUtils;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;
import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the room's admins. On success the result object is a List of AdminInfo.
 */
public class AdminListRequest extends SessionManager.SessionHttpMsg {

    public String roomId;

    public AdminListRequest(String roomId, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/member/role/list");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put("room_id", roomId);
        return param;
    }

    /**
     * 1 when the body's status is 200 and data is an array, else 2.
     */
    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomCall("AdminListRequest", "content" + content, true);
        try {
            JSONObject jo = new JSONObject(content);
            if (jo.optInt("status") == 200) {
                setResultObject(AdminInfo.parseList(jo.getJSONArray("data")));
                return 1;
            }
        } catch (JSONException e) {
            AppUtils.logRoomException("AdminListRequest", e);
        }
        return 2;
    }
}
