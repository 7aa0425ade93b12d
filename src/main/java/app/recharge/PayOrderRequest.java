/*
 * Creates a payment order for one product id on the pay-order endpoint. A helper builder assembles
 * the body parameters. The reply is parsed into an ApiResponse carrying an OrderInfo, which is
 * stored as the result object before the status checks. The method returns 1 only for status 200
 * with a non-null data object, and 2 otherwise.
 */
package app.recharge;

import android.text.TextUtils;

import feed.ResultCallback;
import app.chance.CommonUtils;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;
import com.app.LiveMeCommonFlavor;

import java.util.HashMap;
import java.util.Map;

public class PayOrderRequest extends SessionManager.SessionHttpMsg {

    public String productId;

    public PayOrderRequest(String productId, ResultCallback callback) {
        super(true);
        this.productId = productId;
        setNeedCheckStatus(false);
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        String api = CommonUtils.getFallbackBaseUrl() + "/pay/order";
        return api;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> param = new HashMap<String, String>();
        // The map and the product_id key and value go to putMapNewBuilder; the builder it returns
        // is extended with the SDK version and an empty string, and the resulting text becomes the
        // value of type.
        param.put("type", CommonHelper.putMapNewBuilder(param, "product_id", productId)
        .append(LiveMeCommonFlavor.getSdkVersion()).append("").toString() );
        return param;
    }

    @Override
    public int onRawResultContent(String strCotent) {

        if (TextUtils.isEmpty(strCotent)) {
            return 2;
        }

        ApiResponse response = new ApiResponse(strCotent);
        OrderInfo result = new OrderInfo(response.data);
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
