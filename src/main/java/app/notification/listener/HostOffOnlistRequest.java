/*
 * Fetches a host's off/on settings from /converse/getHostidOffOnlist, with the host id as the
 * hostid query parameter. onRawResultContent turns the JSON reply into a MessageOffSettings result
 * for the callback, returning 1 for status 200 and 2 otherwise.
 */
package app.notification.listener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager.SessionHttpMsg;

public class HostOffOnlistRequest extends SessionHttpMsg {
    public String hostId;

    public HostOffOnlistRequest(String hostId, ResultCallback callback) {
        super(false);
        this.hostId = hostId;
        setCallback(callback);
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/converse/getHostidOffOnlist");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        // No POST body; the only parameter goes in the query string.
        return null;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        HashMap<String, String> param = new HashMap();
        param.put("hostid", this.hostId);
        return param;
    }

    @Override
    public int onRawResultContent(String content) {
        try {
            JSONObject resp = new JSONObject(content);
            // optInt yields 0 when status is absent, so a reply without it returns 2.
            if (resp.optInt("status") == 200) {
                JSONObject item = resp.optJSONObject("data");
                // A 200 reply without a data object still returns 1 but sets no result object.
                if (item != null) {
                    MessageOffSettings info = new MessageOffSettings();
                    item.optInt("followoff");
                    // Only useroff is stored; a missing key reads as 0.
                    info.userOff = item.optInt("useroff");
                    item.optInt("greetoff");
                    item.optInt("pushoff");
                    setResultObject(info);
                }
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
