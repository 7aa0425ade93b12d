/*
 * Builds a signed session HTTP request that asks the server to follow one user, sending the id as
 * open_id. It parses the JSON reply into a stored ServerReturnCode and a result code of 1 for
 * success or 2 otherwise.
 */
package app.follow.user;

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
 * Request class for following a user
 */
public class FollowUserRequest extends SessionHttpMsg {
    public String userId;

    /**
     * @param userId which user to follow
     * @param callback callback for receiving returned data from server
     */
    public FollowUserRequest(String userId, ResultCallback callback) {
        super(true);
        this.userId = userId;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/user/following");
    }

    /**
     * No query parameters; open_id is supplied through getPostTextParam only.
     */
    @Override public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override public Map<String, String> getPostTextParam() {
        Map<String, String > ret = new HashMap<String, String>();
        ret.put("open_id", userId);
        return ret;
    }

    @Override public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("FollowUserRequest", content, false);

        try {
            JSONObject jsonObject = new JSONObject(content);
            int status = jsonObject.optInt("status");
            JSONObject data = jsonObject.optJSONObject("data");
            // A missing data object or follow_status becomes 0 through optInt, and that 0 is still
            // passed to getServerCode.
            int follow_status = data != null ? data.optInt("follow_status") : 0;
            ServerReturnCode serverCode = ServerReturnCode.getServerCode(follow_status);
            // Returns 1 only for status 200 with a Success code. For example, status 200 with a
            // block code returns 2 but still stores that code.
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
