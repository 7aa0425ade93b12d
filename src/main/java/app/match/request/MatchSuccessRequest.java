/*
 * Builds a signed, batchable session request that posts a room id to the room server's matching
 * success endpoint. The reply is judged only by whether its status equals 200.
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

public class MatchSuccessRequest extends SessionManager.SessionHttpMsg {

    /**
     * Room id sent as the roomid POST field; getPostTextParam reads it when the form is built.
     */
    public String roomId;

    public MatchSuccessRequest(String roomId, ResultCallback callback) {
        super(false);
        this.setCallback(callback);
        this.setCanBatch(true);
        this.addSignature();
        this.build();

        this.roomId = roomId;
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl() + "/v1/matching/success";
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
        // Gives 1 for JSON with status 200 and 2 for everything else: empty content, a body that
        // fails to parse, or another status, including an absent one that optInt reads as 0.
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
