/*
 * Builds the POST request that asks the payment server to create an order. The constructor stores
 * eight order fields and the result callback. getBaseUrl picks the host, and getPostTextParam
 * sends the fields under snake_case keys. onRawResultContent turns the reply into an ApiResponse
 * whose result holds a CreateOrderResponse.
 */
package app.pay.huawei;

import android.text.TextUtils;

import feed.ResultCallback;
import app.feedback.ping.FeatureFlags;
import app.feedback.ping.ServerUrls;
import app.hostcheck.HostUrls;
import app.net.request.SessionManager.SessionHttpMsg;
import app.recharge.ApiResponse;
import app.recharge.CreateOrderResponse;

import java.util.HashMap;
import java.util.Map;

public class CreateOrderRequest extends SessionHttpMsg {

    public String androidId;
    public String groupKey;
    public String currency;
    public String type;
    public String productId;
    public String clientPayload;
    public String groupId;
    public String sourceType;

    public CreateOrderRequest(String androidId, String groupKey, String currency, String type, String productId, String clientPayload, String groupId, String sourceType, ResultCallback callback) {
        super(true);
        this.androidId = androidId;
        this.groupKey = groupKey;
        this.currency = currency;
        this.type = type;
        this.productId = productId;
        this.clientPayload = clientPayload;
        this.groupId = groupId;
        this.sourceType = sourceType;
        setNeedCheckStatus(false);
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        String baseUrl;
        // The host comes from ServerUrls when FeatureFlags.enabled is set, otherwise from
        // HostUrls. The path brings its own leading slash, so it is appended to the host as is.
        if (FeatureFlags.enabled) {
            baseUrl = ServerUrls.getServerUrl();
        } else {
            baseUrl = HostUrls.getApiProUrl();
        }
        return (new StringBuilder()).append(baseUrl).append("/payx/v2/create").toString();
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> param = new HashMap<>();
        // A null field is put as a null value, which HashMap accepts.
        param.put("androidid", androidId);
        param.put("group_key", groupKey);
        param.put("currency", currency);
        param.put("type", type);
        param.put("product_id", productId);
        param.put("client_payload", clientPayload);
        param.put("group_id", groupId);
        param.put("source_type", sourceType);
        return param;
    }

    @Override
    public int onRawResultContent(String resultString) {
        // An empty or null body returns 2 before any parsing.
        if (TextUtils.isEmpty(resultString)) {
            return 2;
        }

        ApiResponse response = new ApiResponse(resultString);
        // The parsed response is attached before the status checks, so it can be read even when 2
        // is returned.
        setResultObject(response);
        response.result = new CreateOrderResponse(response.data);

        // Only status 200 with non-null data yields 1. For example, status 200 with null data
        // still returns 2.
        if (200 != response.status) {
            return 2;
        }

        if (response.data == null) {
            return 2;
        }

        return 1;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // No query parameters are sent; everything goes in the POST body.
        return null;
    }
}
