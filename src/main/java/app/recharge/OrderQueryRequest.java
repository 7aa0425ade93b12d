/*
 * Asks the server for an order's state, posting the transaction id and the current user's id. The
 * raw reply is parsed into an ApiResponse whose result is an OrderStatusInfo. That response is
 * stored as the result object before any status check, so callers can read it even when 2 is
 * returned. The method returns 1 only for status 200 with a non-null data object.
 */
package app.recharge;

import android.text.TextUtils;

import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.chance.CommonUtils;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class OrderQueryRequest extends SessionManager.SessionHttpMsg {

    public String transactionId;

    public OrderQueryRequest(String transactionId, ResultCallback callback) {
        super(true);
        this.transactionId = transactionId;
        setNeedCheckStatus(false);
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        String api = CommonUtils.getFallbackBaseUrl() + "/pay/getOrder";
        return api;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // No query-string parameters are sent; all data goes in the POST body.
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("transaction_id", transactionId);
        param.put("uid", UserAccountManager.instance.getUserId());
        return param;
    }

    @Override
    public int onRawResultContent(String strCotent) {
        if (TextUtils.isEmpty(strCotent)) {
            return 2;
        }

        ApiResponse response = new ApiResponse(strCotent);
        OrderStatusInfo result = new OrderStatusInfo(response.data);
        response.result = result;
        this.setResultObject(response);

        if (200 != response.status) {
            return 2;
        }

        if (response.data == null) {
            return 2;
        }

        return 1;
    }
}
