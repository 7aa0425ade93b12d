/*
 * Signed, batchable session HTTP request that posts a room id, a type and content text to the room
 * chat info endpoint, and reduces the JSON reply to success (code 1, result TRUE) or failure (code
 * 2).
 */
package chat.info;

import android.text.TextUtils;

import feed.ResultCallback;
import app.net.request.SessionManager.SessionHttpMsg;
import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomChatInfoRequest extends SessionHttpMsg {
    public String roomId;
    public String content;
    /**
     * Sent as the type form field; it stays 1 unless the caller changes it.
     */
    public int type = 1;

    public RoomChatInfoRequest(ResultCallback callback) {
        super(true);
        setCallback(callback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/chat/info");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> param = new HashMap<>();
        // Puts room_id and the int type, as a string, into the same map that content is added to
        // next.
        CommonHelper.appendIntStrMap(CommonHelper.putMapNewBuilder(param, "room_id", this.roomId), this.type, "", param, "type");
        param.put("content", this.content);
        return param;
    }

    @Override
    public int onRawResultContent(String result) {
        // An empty or null body counts as failure (2) without any parsing.
        if (TextUtils.isEmpty(result)) {
            return 2;
        }
        try {
            // Success needs a JSON status of exactly 200; a missing status reads as 0 and fails,
            // and {"status":500} also returns 2.
            if (new JSONObject(result).optInt("status") != 200) {
                return 2;
            }
            setResultObject(Boolean.TRUE);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
