/*
 * Fetches the first-charge status and parses the response's data object into a BannerConfig. The
 * callback gets code 1 with that config as the result object, or code 2 when the body is empty,
 * unparsable or yields no config. The request sends no GET or POST parameters.
 */
package app.gartevia;

import android.text.TextUtils;

import feed.ResultCallback;
import app.net.request.BannerConfig;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GarteViaStatusRequest extends SessionManager.SessionHttpMsg {

    public GarteViaStatusRequest(ResultCallback resultCallback) {
        super(false);
        setCallback(resultCallback);
        build();
    }

    @Override
    public int onRawResultContent(String str) {
        // Code 2 is the failure code; GarteViaEventListener only acts on 1.
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            // A missing or non-object data field throws JSONException, which is caught below and
            // yields 2.
            JSONObject optJSONObject = new JSONObject(str).getJSONObject("data");
            BannerConfig parse = BannerConfig.parse(optJSONObject);
            // A null from BannerConfig.parse falls through to the failure code.
            if (parse != null) {
                // Set before returning 1, because GarteViaEventListener only acts on code 1
                // with a BannerConfig object.
                setResultObject(parse);
                return 1;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
    @Override
    public Map<String, String> getGetTextParam() { return null; }

    @Override
    public Map<String, String> getPostTextParam() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        // CommonHelper.appendRBase appends this path to the base address.
        return CommonHelper.appendRBase(new StringBuilder(), "/gartevia/nujoomStatus");
    }


}
