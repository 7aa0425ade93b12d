/*
 * Submits one user's choice in a vote round by posting roomid, aid, rid and optionid. It then
 * turns the reply status into result code 1 or 2, storing an integer result only for a success or
 * the two recognized error statuses.
 */
package app.audio.room.vote.net;

import android.text.TextUtils;

import feed.ResultCallback;
import app.feedback.ping.ServerUrls;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteSubmitRequest extends SessionManager.SessionHttpMsg {
    public String roomId;
    public String voteId;
    public String roundId;
    public String optionId;

    public VoteSubmitRequest(ResultCallback callback, String roomId, String voteId, String roundId, String optionId) {
        super(false);
        setCallback(callback);
        this.roomId = roomId;
        this.voteId = voteId;
        this.roundId = roundId;
        this.optionId = optionId;
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl() + "/v1/vote/vote";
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
        params.put("rid", this.roundId);
        params.put("optionid", this.optionId);
        return params;
    }

    @Override
    public int onRawResultContent(String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            return 2;
        }

        try {
            JSONObject root = new JSONObject(responseString);
            int status = root.optInt("status");

            if (status == 200) {
                // On success the data field is read as an int. If data is absent or not numeric,
                // optInt yields 0, and that 0 is stored as the result.
                int statusCode = root.optInt("data");
                setResultObject(statusCode);
                return 1; // Success
            } else if (status == 40203 || status == 40202) {
                setResultObject(status);
                return 2;
            }
        } catch (JSONException e) {
            // A JSON parse error is only logged and falls through to the shared failure return
            // below.
            e.printStackTrace();
        }

        // Any other status fails without a result object
        return 2;
    }
}
