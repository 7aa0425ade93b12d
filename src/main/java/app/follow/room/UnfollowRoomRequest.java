/*
 * Builds a signed session HTTP request that asks the server to unfollow one room, sending room_id.
 * It maps the reply to Success with 1, or to Others with 2.
 */
package app.follow.room;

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
 * Request class for unfollowing a room
 */
public class UnfollowRoomRequest extends SessionHttpMsg {
    public String roomId;

    /**
     * @param roomId which room to unfollow
     * @param callback callback for receiving returned data from server
     */
    public UnfollowRoomRequest(String roomId, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/room/unfollowing");
    }

    /**
     * There are no query parameters; room_id goes through getPostTextParam.
     */
    @Override public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override public Map<String, String> getPostTextParam() {
        Map<String, String > ret = new HashMap<String, String>();
        ret.put("room_id", roomId);
        return ret;
    }

    @Override public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("UnFollowRoomRequest", content, false);
        try {
            JSONObject jsonObject = new JSONObject(content);
            int status = jsonObject.optInt("status");
            // Only the top-level status is read. 200 stores Success, while any other value,
            // including a missing status that optInt turns into 0, stores Others. No data field is
            // read.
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
