/*
 * Asks the server to create a subscription order for a product id, sending the channel type and a
 * device id from the risk manager. The reply is parsed into an ApiResponse holding an OrderIdInfo
 * and stored as the result object first. The method returns 1 for status 200 even when data is
 * null, in which case the OrderIdInfo fields stay null. It returns 2 for an empty body or any
 * other status.
 */
package app.recharge;

import android.text.TextUtils;

import feed.ResultCallback;
import app.chance.CommonUtils;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;
import app.risk.TongdunManager;
import pay.base.BasePayHandler;

import java.util.HashMap;
import java.util.Map;

public class SubscribeCreateRequest extends SessionManager.SessionHttpMsg {
    public String productId;

    public SubscribeCreateRequest(String productId, ResultCallback resultCallback) {
        super(true);
        this.productId = productId;
        setNeedCheckStatus(false);
        setCallback(resultCallback);
    }

    @Override
    public String getBaseUrl() {
        String api = CommonUtils.getFallbackBaseUrl() + "/subscribe/create";
        return api;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> param = new HashMap<String, String>();
        // "type" is built from BasePayHandler.CHANNEL_TYPE and put into the map by
        // CommonHelper.appendIntStrMap.
        CommonHelper.appendIntStrMap(new StringBuilder(), BasePayHandler.CHANNEL_TYPE, "", param, "type");
        param.put("product_id", productId);
        // The device id is fetched anew each time the body is built.
        param.put("tongdun_black_box", TongdunManager.getDeviceId());
        return param;
    }

    @Override
    public int onRawResultContent(String strCotent) {
        if (TextUtils.isEmpty(strCotent)) {
            return 2;
        }

        ApiResponse response = new ApiResponse(strCotent);
        OrderIdInfo result = new OrderIdInfo(response.data);
        response.result = result;
        this.setResultObject(response);

        if (200 != response.status) {
            return 2;
        }

        return 1;
    }
}
