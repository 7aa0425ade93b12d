/*
 * Requests a short link for a URL. The URL is posted as the url form field, and the JSON reply is
 * parsed into a ShortLinkResult that is stored as the result object. The endpoint path depends on
 * FeatureFlags.enabled.
 */
package app.feedback.ping;

import android.text.TextUtils;

import com.ralviria.recordlib.service.util.LogHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

public class ShareShortLinkRequest extends SessionManager.SessionHttpMsg {
    public String url;

    public static class ShortLinkResult {
        public String shortLink;
    }

    public ShareShortLinkRequest(String url, ResultCallback callback) {
        super(true);
        setCallback(callback);
        this.url = url;
        addSignature();
    }

    @Override
    public String getBaseUrl() {
        String baseUrl;
        if (FeatureFlags.enabled) {
            baseUrl = "/short_link/s1/link/create";
        } else {
            baseUrl = "/link/create";
        }
        return CommonHelper.appendRBase(new StringBuilder(), baseUrl);
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> param = new HashMap<>();
        param.put("url", this.url);
        return param;
    }

    @Override
    public int onRawResultContent(String content) {
        LogHelper.d("ShareShortLinkMessage", "onRawResultContent content = " + content);
        // Returns 1 only when the body is non-empty JSON with status 200 and a data object; an
        // empty body, another status, a missing data object or malformed JSON all return 2. A
        // missing status reads as 0 through optInt and so fails.
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            int status = jsonObject.optInt("status");
            if (status != 200) {
                return 2;
            }
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject != null) {
                ShortLinkResult shortLinkResult = new ShortLinkResult();
                // optString gives an empty string when short_link is absent, so a success can
                // still carry an empty link.
                shortLinkResult.shortLink = dataObject.optString("short_link");
                setResultObject(shortLinkResult);
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
