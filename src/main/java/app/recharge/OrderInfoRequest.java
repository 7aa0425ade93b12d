/*
 * Fetches the details of an existing order by its code. It POSTs the code and a payment id to the
 * orderInfo endpoint and parses the reply into an ApiResponse whose result is an OrderInfo.
 */
package app.recharge;

import android.text.TextUtils;

import feed.ResultCallback;
import app.chance.CommonUtils;
import app.net.request.SessionManager.SessionHttpMsg;
import app.recharge.order.OrderInfo;
import com.app.LiveMeCommonFlavor;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoRequest extends SessionHttpMsg {

    public String orderCode;

    public OrderInfoRequest(String orderCode, ResultCallback callback) {
        super(true);
        this.orderCode = orderCode;
        setNeedCheckStatus(false);
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {

        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtils.getBaseUrl());
        sb.append("/payx/orderInfo");
        return sb.toString();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap param = new HashMap();
        param.put("code", orderCode);
        // payment_id is the fixed string 360 when LiveMeCommonFlavor.isHuawei() is true, and
        // otherwise the SDK version as a string. The code goes in without URL encoding.
        if (LiveMeCommonFlavor.isHuawei()) {
            param.put("payment_id", "360");
        } else {
            param.put("payment_id", "" + LiveMeCommonFlavor.getSdkVersion());
        }
        return param;
    }

    @Override
    public int onRawResultContent(String content) {
        int sendRes = 2;
        if(TextUtils.isEmpty(content)) {
            return sendRes;
        } else {
            ApiResponse response = new ApiResponse(content);
            setResultObject(response);
            OrderInfo result = new OrderInfo(response.data);
            response.result = result;
            // Returns 1 for status 200 and 2 otherwise, including for an empty body.
            if(200 == response.status) {
                sendRes = 1;
            }
            return sendRes;
        }
    }
}
