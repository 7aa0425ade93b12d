package core.app.common.login.net.request;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login page configuration, sent when the login page opens. The callback gets the server's
 * "status" as its code and the raw reply, whose data.devicesstatus says whether this device is
 * banned (DeviceStatusCallback).
 */
public class LoginConfigRequest extends SessionManager.SessionHttpMsg {

    public LoginConfigRequest(boolean encrypt, ResultCallback resultCallback) {
        super(encrypt);
        setCallback(resultCallback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/sns/loginConfig");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return new HashMap<>();
    }

    /**
     * Returns the reply's status (200 on success), or 2 for a reply that is not JSON.
     */
    @Override
    public int onRawResultContent(String rawResult) {
        try {
            return new JSONObject(rawResult).optInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
