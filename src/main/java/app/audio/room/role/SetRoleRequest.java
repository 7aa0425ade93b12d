/*
 * A signed session HTTP request that sets a member's role in a room. It posts room_id, user_id and
 * the integer role to the role set path. It maps the response like RemoveRoleRequest, except that
 * a 200 status is also stored as the result object before 1 is returned.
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

/**************
 * 设置房间成员角色
 *************/
public class SetRoleRequest extends SessionManager.SessionHttpMsg {

    public String roomId;
    public String userId;
    public int role;

    public SetRoleRequest(String roomId, String userId, int role,
                          ResultCallback callback) {
        super(false);
        this.roomId = roomId;
        this.userId = userId;
        this.role = role;
        addSignature();
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(),
                "/nujoom-room/v1/member/role/set");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put("room_id", roomId);
        // user_id and role are added through CommonHelper helpers that receive this same param
        // map, under the keys user_id and role.
        CommonHelper.appendIntStrMap(CommonHelper.putMapNewBuilder(param,"user_id",userId),
                role, "", param, "role");
        return param;
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomCall("VCallMemberSetRoleRequest", "content"+content, true);
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(content);
            // A missing or non-numeric status reads as 0 and ends in 2.
            int status = jo.optInt("status");
            if (status == HttpsURLConnection.HTTP_OK) {
                // The status, always 200 here, becomes the result object, which RemoveRoleRequest
                // never sets.
                setResultObject(status);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // There are no query parameters; room_id, user_id and role all go in the post body.
        return null;
    }
}
