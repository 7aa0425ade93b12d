/*
 * Builds the POST request that ends a vote round and parses its reply. The constructor stores
 * room, vote and round ids plus the vote type, getPostTextParam turns them into form fields, and
 * onRawResultContent reports 1 with a parsed VoteConfig on success, or 2 on failure.
 */
package app.audio.room.vote.net;

import android.text.TextUtils;

import app.vote.parser.VoteConfig;
import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.feedback.ping.ServerUrls;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteEndRequest extends SessionManager.SessionHttpMsg {
    public String roomId;
    public String voteId;
    public String roundId;
    public int voteType;

    public VoteEndRequest(ResultCallback callback, String roomId, String voteId, String roundId, int voteType) {
        super(false);
        setCallback(callback);
        this.roomId = roomId;
        this.voteId = voteId;
        this.roundId = roundId;
        this.voteType = voteType;
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl() + "/v1/vote/end";
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        // roomid and aid are put directly. rid and vtype are added through the CommonHelper
        // builder helpers, with voteType going in as the int value under vtype.
        HashMap<String, String> params = new HashMap<>();
        params.put("roomid", this.roomId);
        params.put("aid", this.voteId);

        CommonHelper.appendIntStrMap(
                CommonHelper.putMapNewBuilder(params, "rid", this.roundId),
                this.voteType, "", params, "vtype");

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
            if (status != 200) {
                // Only this non-200 path stores a result object, so the callback can read the
                // server's status code, for example 403, and tell it apart from the other
                // failures, which store none.
                setResultObject(status); // Set the error code as the result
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
