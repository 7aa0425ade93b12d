/*
 * Builds a signed, batchable session request that posts a room id to the room server's matching
 * showide endpoint. It turns the reply into 1 or 2 from its status alone.
 */
package app.match.request;

import android.text.TextUtils;

import feed.ResultCallback;
import app.feedback.ping.ServerUrls;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchShowIdeRequest extends SessionManager.SessionHttpMsg {

    /**
     * Room id sent as the roomid POST field; getPostTextParam reads it when the form is built.
     */
    public String roomId;

    public MatchShowIdeRequest(String roomId, ResultCallback callback) {
        super(false);
        this.setCallback(callback);
        this.setCanBatch(true);
        this.addSignature();
        this.build();

        this.roomId = roomId;
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl() + "/v1/matching/showide";
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> postText = new HashMap<>();

        postText.put("roomid", roomId);
        return postText;
    }

    @Override
    public int onRawResultContent(String content) {
        // Status 200 is the only reply that yields 1. Empty content, text that does not parse as
        // JSON, or any other status yields 2, including a missing status that optInt turns into 0.
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jobj_ret = new JSONObject(content);
            int status = jobj_ret.optInt("status");
            if (status == 200) {
                return 1;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
