/*
 * Builds a signed, batchable session request to the room server's matching end endpoint and sends
 * it with no GET or POST parameters. The reply is read only for its status field.
 */
package app.match.request;

import android.text.TextUtils;

import feed.ResultCallback;
import app.feedback.ping.ServerUrls;
import app.net.request.SessionManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchEndRequest extends SessionManager.SessionHttpMsg {

    public MatchEndRequest(ResultCallback callback) {
        super(false);
        this.setCallback(callback);
        this.setCanBatch(true);
        this.addSignature();
        this.build();
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl() + "/v1/matching/end";
    }


    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String content) {
        // Empty content, a body that is not JSON, or any status other than 200 returns 2. A
        // missing status reads as 0 through optInt, so it also gives 2.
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
