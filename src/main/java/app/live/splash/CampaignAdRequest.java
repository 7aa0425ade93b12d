/*
 * Session HTTP request that posts a campaign name to the /MaterialJump/info path and turns the
 * JSON reply into an AdInfo holding a parsed URI. The constructor stores the campaign and the
 * callback before calling build(), so getPostTextParam sees the value. onRawResultContent returns
 * 1 with the result object set only when the reply is fully valid, and 2 otherwise.
 */
package app.live.splash;

import android.net.Uri;
import android.text.TextUtils;

import app.net.request.SessionManager.SessionHttpMsg;
import feed.ResultCallback;
import app.common.helper.CommonHelper;

import com.ralviria.recordlib.service.util.LogHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CampaignAdRequest extends SessionHttpMsg {
    public String campaign;

    public CampaignAdRequest(String campaign, ResultCallback resultCallback) {
        super(true);
        this.campaign = campaign;
        setCallback(resultCallback);
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/MaterialJump/info");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("campaign", this.campaign);
        return hashMap;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // No query parameters are sent, so the campaign travels only in the POST body.
        return null;
    }

    @Override
    public int onRawResultContent(String str) {
        LogHelper.d("CampaignAdMessage", "onRawResultContent: content = " + str);
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Success needs status 200, a data object and a non-empty url. A reply with status 200
            // and data.url set yields code 1, while status 500, a missing data object or an empty
            // url falls through to 2.
            if (jSONObject.optInt("status") == 200) {
                JSONObject jSONObject2 = jSONObject.optJSONObject("data");
                if (jSONObject2 != null) {
                    AdInfo adInfo = new AdInfo();
                    String optString = jSONObject2.optString("url");
                    if (!TextUtils.isEmpty(optString)) {
                        adInfo.uri = Uri.parse(optString);
                        setResultObject(adInfo);
                        return 1;
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return 2;
    }

    public static class AdInfo {
        public Uri uri;
    }
}
