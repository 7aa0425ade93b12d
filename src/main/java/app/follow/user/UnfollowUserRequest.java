/*
 * Builds a signed session HTTP request that asks the server to unfollow one user, sending open_id.
 * It maps the reply to Success with 1, or to Others with 2.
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
 * Request class for unfollowing a user
 */
public class UnfollowUserRequest extends SessionHttpMsg {
    public String userId;

    /**
     * @param userId which user to unfollow
     * @param callback callback for receiving returned data from server
     */
    public UnfollowUserRequest(String userId, ResultCallback callback) {
        super(true);
        this.userId = userId;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/user/unfollowing");
    }

    /**
     * There are no query parameters; open_id is sent through getPostTextParam.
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
        AppUtils.logRoomMessage("UnFollowRoomRequest", content, false);

        try {
            JSONObject jsonObject = new JSONObject(content);
            int status = jsonObject.optInt("status");
            // Only the top-level status decides the outcome. 200 stores Success; any other value,
            // including a missing status read as 0, stores Others. No data field is consulted.
            if (status == 200) {
                setResultObject(ServerReturnCode.Success);
                return 1;
            } else {
                setResultObject(ServerReturnCode.Others);
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setResultObject(ServerReturnCode.Others);
        }
        return  2;
    }
}
