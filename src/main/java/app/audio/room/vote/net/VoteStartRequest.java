/*
 * Starts a vote in a room. The constructor stores the callback with the room id and vote id, which
 * are posted as roomid and aid. A 200 reply with a data object is parsed into a VoteConfig and
 * stored as the result with code 1.
 */
package app.audio.room.vote.net;

import android.text.TextUtils;

import app.vote.parser.VoteConfig;
import feed.ResultCallback;
import app.feedback.ping.ServerUrls;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteStartRequest extends SessionManager.SessionHttpMsg {
    public String roomId;
    public String voteId;

    public VoteStartRequest(ResultCallback callback, String roomId, String voteId) {
        super(false);
        setCallback(callback);
        this.roomId = roomId;
        this.voteId = voteId;
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl() + "/v1/vote/start";
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomid", this.roomId);
        params.put("aid", this.voteId);
        return params;
    }

    @Override
    public int onRawResultContent(String responseString) {
        // An empty body, a status other than 200, a missing data object or malformed JSON returns
        // 2 with no result object. The callback cannot tell these failures apart.
        if (TextUtils.isEmpty(responseString)) {
            return 2;
        }

        try {
            JSONObject root = new JSONObject(responseString);
            int status = root.optInt("status");
            if (status != 200) {
                return 2;
            }

            JSONObject data = root.optJSONObject("data");
            if (data == null) {
                return 2;
            }

            setResultObject(VoteConfig.parse(data));
            return 1; // Success
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
