/*
 * Sends a signed request to the shopping-mall isselfupload path and reports a result code to the
 * callback given at construction. The constructor sets the callback, then adds the signature, then
 * builds the message. The response handler returns 1 with a fresh, empty PrivilegeResult as the
 * result object, or 2 in every other case.
 */
package d.a.s.mall;

import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePrivilegeRequest extends SessionManager.SessionHttpMsg {

    public ImagePrivilegeRequest(ResultCallback callback) {
        super(false);
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/demoapp-room/v1/shoppingmall/isselfupload");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return new HashMap();
    }

    @Override
    public int onRawResultContent(String response) {
        AppUtils.logRawIfEnabled("ImagePrivilegeRequest", "content = " + response, true);
        try {
            JSONObject result = new JSONObject(response);
            int status = result.optInt("status");
            // Success needs both status 200 and a data object. A missing data object, any other
            // status or unparsable JSON all fall through to the final return of 2.
            if (status == 200) {
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    PrivilegeResult userInfoResult = new PrivilegeResult();
                    data.optInt("num");
                    data.optLong("lasttime");
                    setResultObject(userInfoResult);
                    return 1;
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return 2;
    }

    public static class PrivilegeResult {

    }
}
