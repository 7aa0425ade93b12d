/*
 * Signed POST request that sends one key to the offon set endpoint. The constructor sets the
 * callback and key, then calls addSignature. It returns 1 only for status 200 with a data object
 * whose ok is 1. Anything else, including empty content or malformed JSON, returns 2, and no
 * result object is set.
 */
package app.user.offon;

import android.text.TextUtils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchSetRequest extends SessionManager.SessionHttpMsg {
    public String key;

    public SwitchSetRequest(String key, ResultCallback callback) {
        super(true);
        setCallback(callback);
        this.key = key;
        addSignature();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/offon/set");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        // The key is sent as the only form field, and there are no query parameters.
        params.put("key", key);
        return params;
    }

    // 1: success, 2: failure
    @Override
    public int onRawResultContent(String rawContent) {
        if (TextUtils.isEmpty(rawContent)) {
            return 2;
        }

        try {
            JSONObject jsonObj = new JSONObject(rawContent);
            int status = jsonObj.optInt("status");
            if (status == 200) {
                JSONObject data = jsonObj.optJSONObject("data");
                if (null != data) {
                    int result = data.optInt("ok");
                    // For example, {"status":200,"data":{"ok":0}} returns 2, as does a 200 reply
                    // without a data object.
                    if (1 == result) {
                        return 1;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
