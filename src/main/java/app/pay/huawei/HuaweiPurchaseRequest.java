/*
 * Builds the POST request that sends a purchase's data and signature to the server's purchase
 * path. The host is chosen by the same FeatureFlags switch as order creation. onRawResultContent
 * wraps the reply in an ApiResponse carrying an OrderResult.
 */
package app.pay.huawei;

import android.text.TextUtils;

import feed.ResultCallback;
import app.feedback.ping.FeatureFlags;
import app.feedback.ping.ServerUrls;
import app.hostcheck.HostUrls;
import app.net.request.SessionManager.SessionHttpMsg;
import app.recharge.ApiResponse;
import app.recharge.OrderResult;
import com.im.imlogic.utils.Base64Utils;

import java.util.HashMap;
import java.util.Map;

public class HuaweiPurchaseRequest extends SessionHttpMsg {

    public String purchaseData;
    public String purchaseSignature;

    public HuaweiPurchaseRequest(String purchaseData, String purchaseSignature, ResultCallback callback) {
        super(true);
        this.purchaseData = purchaseData;
        this.purchaseSignature = purchaseSignature;
        setNeedCheckStatus(false);
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        String baseUrl;
        if (FeatureFlags.enabled) {
            baseUrl = ServerUrls.getServerUrl();
        } else {
            baseUrl = HostUrls.getApiProUrl();
        }
        return (new StringBuilder()).append(baseUrl).append("/payx/huawei/purchase").toString();
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> param = new HashMap<>();
        // The purchase data is Base64-encoded from its default-charset bytes, while the signature
        // is sent as given. A null purchaseData throws here.
        param.put("purchase_data", Base64Utils.encode(purchaseData.getBytes()));
        param.put("purchase_signature", purchaseSignature);
        return param;
    }

    @Override
    public int onRawResultContent(String resultString) {
        if (TextUtils.isEmpty(resultString)) {
            return 2;
        }

        // The result is set before the status check, so it can be read even on a return of 2. For
        // example, status 404 returns 2. Unlike CreateOrderRequest, null data does not force a 2.
        ApiResponse resObj = new ApiResponse(resultString);
        setResultObject(resObj);
        resObj.result = new OrderResult(resObj.data);
        // 200 and 50 are both accepted as success
        if (200 != resObj.status &&
                50 != resObj.status) {
            return 2;
        }
        return 1;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }
}
