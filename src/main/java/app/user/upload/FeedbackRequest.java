/*
 * Sends feedback as POST parameters to /feedback/send through the session HTTP base class. A
 * status 200 JSON response hands the raw body back as the result and returns 1. An empty body,
 * another status or bad JSON returns 2.
 */
package app.user.upload;

import android.text.TextUtils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager.SessionHttpMsg;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackRequest extends SessionHttpMsg {

    public HashMap<String, String> params = new HashMap<>();
    public ResultCallback listener;

    public FeedbackRequest(HashMap<String, String> map, final ResultCallback callback) {
        super(true);
        this.listener = callback;
        // The map is copied, so later changes to the caller's map are not sent; a null map sends
        // no parameters.
        if (map != null) {
            params.putAll(map);
        }

        setCallback(callback);
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return this.params;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/feedback/send");
    }

    @Override
    public int onRawResultContent(String content) {
        if (TextUtils.isEmpty(content))
            return 2;

        try {
            JSONObject json = new JSONObject(content);
            int status = json.optInt("status");
            if (status == 200) {

                // The result is the raw response string, not the parsed JSON.
                setResultObject(content);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
