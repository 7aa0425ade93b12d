/*
 * Session HTTP message that asks the server to remove one user from the blacklist. It posts the id
 * as buid and maps the JSON reply to result code 1 or 2 for the callback.
 */
package app.personal.relation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import feed.ResultCallback;
import app.net.request.SessionManager.SessionHttpMsg;
import app.common.helper.CommonHelper;

public class UnsetBlackRequest extends SessionHttpMsg {

    public String userId;

    public UnsetBlackRequest(final String buid, final ResultCallback callback) {
        super(false);

        userId = buid;
        setCallback(callback);

        addSignature();

        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/example-room/v1/userblack/unset");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        final Map<String, String> param = new HashMap<>();
        param.put("buid", userId);

        return param;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // No query parameters are sent; the id goes only in the POST body.
        return null;
    }

    @Override
    public int onRawResultContent(String content) {
        try {
            final JSONObject root = new JSONObject(content);
            final int status = root.optInt("status");

            // Only status 200 maps to 1. A missing status reads as 0 through optInt and gives 2,
            // like any other value.
            return status == 200 ? 1 : 2;
        } catch (JSONException e) {
            e.printStackTrace();

            // Content that does not parse as JSON is treated as failure code 2.
            return 2;
        }
    }
}
