/*
 * Builds a session HTTP POST that sends a store purchase's data and signature to the consume
 * endpoint. The reply becomes an ApiResponse whose result is an OrderResult. The constructor calls
 * setNeedCheckStatus(false), so the value returned by onRawResultContent sets the outcome code.
 */
package app.recharge;

import android.text.TextUtils;

import feed.ResultCallback;
import app.chance.CommonUtils;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager.SessionHttpMsg;
import app.risk.TongdunManager;
import com.app.LiveMeCommonFlavor;

import java.util.HashMap;
import java.util.Map;

public class ConsumePurchaseRequest extends SessionHttpMsg{
    public String purchaseData;
    public String purchaseSignature;
    public int typeVersion;
    public ConsumePurchaseRequest(String data, String signature, ResultCallback callback, int typeVersion) {
        super(true);
        purchaseData = data;
        purchaseSignature = signature;
        this.typeVersion = typeVersion;
        setNeedCheckStatus(false);
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {

        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtils.getBaseUrl());
        sb.append("/payx/gp/v1/consume");
        return sb.toString();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        // Purchase data and signature are URL-encoded before they go into the form. The SDK
        // version and the device id from TongdunManager are put in without encoding.
        HashMap param = new HashMap();
        param.put("type", LiveMeCommonFlavor.getSdkVersion()+" ");
        param.put("purchase_data", CommonUtils.urlEncode(this.purchaseData));
        param.put("purchase_signature", CommonUtils.urlEncode(this.purchaseSignature));
        param.put("tongdun_black_box", TongdunManager.getDeviceId());

        // typeVersion is handed to CommonHelper.appendIntStrMap under the key type_version.
        CommonHelper.appendIntStrMap(new StringBuilder(), typeVersion, "", param, "type_version");
        return param;
    }

    @Override
    public int onRawResultContent(String content) {
        int sendRes = 2;
        if(TextUtils.isEmpty(content)) {
            return sendRes;
        } else {
            ApiResponse response = new ApiResponse(content);
            // The response is stored before the status check, so it is set for both return values.
            setResultObject(response);
            OrderResult result = new OrderResult(response.data);
            response.result = result;
            // Status 200 or 50 gives 1. Any other status, including 0 from a body that fails to
            // parse, gives 2.
            if(200 == response.status || 50 ==  response.status ) {
                sendRes = 1;
            }
            return sendRes;
        }
    }
}
