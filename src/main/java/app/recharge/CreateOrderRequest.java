/*
 * Creates a payment order on the server. The constructor stores the product, payload, host, video,
 * group and source values with the callback. getPostTextParam sends them URL-encoded to the create
 * endpoint, and onRawResultContent wraps the reply in an ApiResponse carrying a
 * CreateOrderResponse.
 */
package app.recharge;

import android.text.TextUtils;

import feed.ResultCallback;
import app.chance.CommonUtils;
import app.net.request.SessionManager.SessionHttpMsg;
import com.app.LiveMeCommonFlavor;

import java.util.HashMap;
import java.util.Map;

public class CreateOrderRequest extends SessionHttpMsg{
    public String productId;
    public String clientPayload;
    public String hostId;
    public String videoId;
    public String groupId;
    public String sourceType;

    public CreateOrderRequest(String productId, String clientPayload, String hostId, String videoId, String groupId, String sourceType, ResultCallback callback) {
        super(true);
        this.productId = productId;
        this.clientPayload = clientPayload;
        this.hostId = hostId;
        this.videoId = videoId;
        this.groupId = groupId;
        this.sourceType = sourceType;
        setNeedCheckStatus(false);
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtils.getBaseUrl());
        sb.append("/payx/v1/create");
        return sb.toString();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap param = new HashMap();
        param.put("type", LiveMeCommonFlavor.getSdkVersion()+ "");
        param.put("product_id", CommonUtils.urlEncode(productId));
        param.put("client_payload", CommonUtils.urlEncode(clientPayload));
        param.put("host_id", CommonUtils.urlEncode(hostId));
        param.put("video_id", CommonUtils.urlEncode(videoId));
        param.put("group_id", CommonUtils.urlEncode(groupId));
        // source_type is optional: a null or empty sourceType leaves the key out, while the other
        // five keys are always put in.
        if (!TextUtils.isEmpty(sourceType)) {
            param.put("source_type", CommonUtils.urlEncode(sourceType));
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
            // The parsed response is stored before the status is checked, so it is set whichever
            // value is returned.
            setResultObject(response);
            // The CreateOrderResponse is built from data even when data is null, so result is
            // never null here.
            CreateOrderResponse result = new CreateOrderResponse(response.data);
            response.result = result;
            // Only status 200 together with a non-null data object gives 1. For example
            // {"status":200} with no data gives 2, as do an empty body and any other status.
            if(200 == response.status) {
                if(null != response.data) {
                    sendRes = 1;
                }
            }
            return sendRes;
        }
    }
}
