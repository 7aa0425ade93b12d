/*
 * A signed session HTTP request that removes a member's role in a room. It posts room_id and
 * user_id to the role remove path and turns the response into a result code.
 */
package app.audio.room.role;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.net.request.SessionManager;

import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/*********************
 * 移除房间成员角色
 *********************/
public class RemoveRoleRequest extends SessionManager.SessionHttpMsg {

    public String roomId;
    public String userId;

    public RemoveRoleRequest(String roomId, String userId, ResultCallback callback) {
        super(false);
        this.roomId = roomId;
        this.userId = userId;
        addSignature();
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(),
                "/nujoom-room/v1/member/role/remove");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put("room_id", roomId);
        param.put("user_id", userId);
        return param;
    }

    /**
     * Returns 1 only when the content parses as JSON with a status of 200. Empty content,
     * malformed JSON and any other status all return 2.
     */
    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomCall("RemoveRoleRequest", "content"+content, true);
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(content);
            // optInt returns 0 when status is missing or not numeric, which falls through to 2.
            int status = jo.optInt("status");
            if (status == HttpsURLConnection.HTTP_OK) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // No query parameters are sent; both ids travel in the post body.
        return null;
    }
}
