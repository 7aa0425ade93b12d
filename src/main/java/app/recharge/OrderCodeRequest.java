/*
 * Asks the server for an order code with a GET request to the OrderCode endpoint. It passes the
 * model alias, product id, current user id, type and transaction id as query parameters. The reply
 * is wrapped in an ApiResponse whose result is an OrderResult.
 */
package app.recharge;

import android.text.TextUtils;

import feed.ResultCallback;
import app.chance.CommonUtils;
import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager.SessionHttpMsg;
import com.app.LiveMeCommonFlavor;

import java.util.HashMap;
import java.util.Map;

public class OrderCodeRequest extends SessionHttpMsg{

    public String productId;
    public int typeValue;
    public String transactionId;

    public OrderCodeRequest(String purchaseData, String productId, int type, String transactionId, ResultCallback callback) {
        super(true);
        this.productId = productId;
        this.typeValue = type;
        this.transactionId = transactionId;
        setNeedCheckStatus(false);
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtils.getBaseUrl());
        sb.append("/payx/OrderCode");
        return sb.toString();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // These values are not passed through CommonUtils.urlEncode. uid is read from
        // UserAccountManager when the parameters are built, not stored in the constructor.
        HashMap<String, String> param = new HashMap<>();

        param.put("alias", LiveMeCommonFlavor.getModel());
        param.put("product_id", productId);
        param.put("uid", UserAccountManager.instance.getUserId());

        // typeValue is handed to CommonHelper.appendIntStrMap under the key type.
        CommonHelper.appendIntStrMap(new StringBuilder(), typeValue, "", param, "type");

        param.put("transaction_id", transactionId);

        return param;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String content) {
        int sendRes = 2;
        if(TextUtils.isEmpty(content)) {
            return sendRes;
        } else {
            ApiResponse response = new ApiResponse(content);
            setResultObject(response);
            OrderResult result = new OrderResult(response.data);
            response.result = result;
            // Gives 1 only for status 200; an empty body or any other status gives 2.
            if(200 == response.status) {
                sendRes = 1;
            }
            return sendRes;
        }
    }
}
