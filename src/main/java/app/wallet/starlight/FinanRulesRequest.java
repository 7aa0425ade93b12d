/*
 * Posts the user id and Android id to the finance rules endpoint and turns the reply into a
 * StarlightData that carries only the stars balance. The constructor sets the callback, batching
 * and signature before build(). The network layer later calls onRawResultContent, and its return
 * value and result object reach the callback.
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

import org.json.JSONException;
import org.json.JSONObject;

public class FinanRulesRequest extends SessionManager.SessionHttpMsg {

    public FinanRulesRequest(ResultCallback callback) {
        super(true);
        setCallback(callback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(),
                "/finan_data/v1/rules/get");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserAccountManager.instance.getUserId());
        map.put("androidid", DeviceUtils.getAndroidId(BloodEyeApplication.instance));
        return map;
    }

    @Override
    public int onRawResultContent(String content) {
        // Returns 2 on failure. 1 is returned only after setResultObject, and that is the code the
        // callbacks check for.
        if (TextUtils.isEmpty(content)) return 2;
        try {
            JSONObject root = new JSONObject(content);
            int status = root.optInt("status");
            // The outer "status" must be exactly 200; a missing field reads as 0 and fails.
            if (status != 200) return 2;
            StarlightData data = new StarlightData();
            // Errors while reading the nested "data.finan.stars_bal" are caught here, so the
            // request still succeeds with stars left at 0.
            try {
                JSONObject dataObj = root.optJSONObject("data");
                if (dataObj != null) {
                    JSONObject finanObj = dataObj.optJSONObject("finan");
                    data.stars= finanObj.optLong("stars_bal");
                }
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
