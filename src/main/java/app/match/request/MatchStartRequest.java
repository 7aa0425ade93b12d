/*
 * Builds a signed, batchable session request with no parameters to the room server's matching
 * start endpoint. On a status of 200 it turns the reply's data object into a MatchStartBean,
 * stores it as the result object and reports 1; any other outcome reports 2.
 */
package app.match.request;

import android.text.TextUtils;

import com.app.audio.match.bean.MatchStartBean;

import feed.ResultCallback;
import app.feedback.ping.ServerUrls;
import app.net.request.SessionManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchStartRequest extends SessionManager.SessionHttpMsg {

    public MatchStartRequest(ResultCallback callback) {
        super(false);
        this.setCallback(callback);
        this.setCanBatch(true);
        this.addSignature();
        this.build();
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl() + "/v1/matching/start";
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
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jobj_ret = new JSONObject(content);
            int status = jobj_ret.optInt("status");
            if (status == 200) {
                //匹配开始成功
                MatchStartBean matchStartBean = null;
                // When data is absent, the bean stays null, but null is still stored as the result
                // and the call still counts as a success with 1.
                JSONObject data = jobj_ret.optJSONObject("data");
                try {
                    if (data != null) {
                        matchStartBean = new MatchStartBean();
                        matchStartBean.ret = data.optInt("ret");
                        matchStartBean.matchId = data.optString("matchid");
                        matchStartBean.waitTime = data.optInt("waittime");
                        matchStartBean.time = data.optLong("time");
                    }
                } catch (Exception e) {
                }
                setResultObject(matchStartBean);
                return 1;
            }
        } catch (JSONException e) {
            // Unparsable content returns 2 here. A parsed reply whose status is not 200 skips the
            // block above and reaches the final return 2.
            e.printStackTrace();
            return 2;
        }

        return 2;

    }
}
