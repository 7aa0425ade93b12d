/*
 * Fetches the stars-to-golds exchange options for the current user and wraps them in a
 * StarlightData whose stars field stays 0. The constructor follows the same order as the other
 * session requests: callback, batching, signature, then build(). The presenter's refresh sends it
 * alongside FinanRulesRequest.
 */
package app.wallet.starlight;

import android.text.TextUtils;

import com.app.BloodEyeApplication;
import app.common.helper.CommonHelper;
import app.feedback.ping.DeviceUtils;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldStallsRequest extends SessionManager.SessionHttpMsg {

    public GoldStallsRequest(ResultCallback callback) {
        super(true);
        setCallback(callback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(),
                "/UserBankH5/goldStallsH5");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        // uid, androidid
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserAccountManager.instance.getUserId());
        map.put("androidid", DeviceUtils.getAndroidId(BloodEyeApplication.instance));
        return map;
    }

    @Override
    public int onRawResultContent(String content) {
        // Empty or null content fails before any parsing.
        if (TextUtils.isEmpty(content)) return 2;
        try {
            JSONObject root = new JSONObject(content);
            int status = root.optInt("status");
            // Any outer status other than 200, including a missing one, is a failure (2).
            if (status != 200) return 2;
            StarlightData data = new StarlightData();
            try {
                // If "data" is absent or is not an array, parseList returns null, and the request
                // still succeeds with stalls set to null.
                JSONArray dataArray = root.optJSONArray("data");
                data.stalls = StallItem.parseList(dataArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null) return 2;
            setResultObject(data);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }
}
