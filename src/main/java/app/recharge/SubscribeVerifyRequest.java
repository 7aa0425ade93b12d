/*
 * Sends a subscription code and a receipt to the verification endpoint. It returns 1 for status
 * 200 and 2 for an empty body or any other status. The response is stored as the result object
 * without a typed result, so callers get only the ApiResponse itself.
 */
package app.recharge;

import android.text.TextUtils;

import feed.ResultCallback;
import app.chance.CommonUtils;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class SubscribeVerifyRequest extends SessionManager.SessionHttpMsg {
    public String code;
    public String receipt;

    public SubscribeVerifyRequest(String code, String receipt, ResultCallback resultCallback) {
        super(true);
        this.code = code;
        this.receipt = receipt;
        setNeedCheckStatus(false);
        setCallback(resultCallback);
    }

    @Override
    public String getBaseUrl() {
        String api = CommonUtils.getFallbackBaseUrl() + "/subscribe/verify";
        return api;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("code", code);
        // Only the receipt passes through urlEncodeSafe; the code is sent as given.
        param.put("receipt", CommonUtils.urlEncodeSafe(receipt));
        return param;
    }

    @Override
    public int onRawResultContent(String strCotent) {
        if (TextUtils.isEmpty(strCotent)) {
            return 2;
        }

        ApiResponse response = new ApiResponse(strCotent);
        this.setResultObject(response);

        if (200 != response.status) {
            return 2;
        }

        return 1;
    }
}
