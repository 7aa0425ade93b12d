/*
 * Reports a payment to the server's payment-callback endpoint with the product id, order id,
 * transaction id, signed data and signature. The transaction id is URL-encoded once, at
 * construction. When the body is built, the signed data is UTF-8 encoded, Base64-encoded and then
 * URL-encoded. The reply is parsed into an ApiResponse holding a GoldPackageInfo. Unlike the other
 * pay requests, the status is not checked: 1 is returned whenever data is present, and 2 for an
 * empty body or missing data.
 */
package app.recharge;

import android.text.TextUtils;
import android.util.Base64;

import feed.ResultCallback;
import app.chance.CommonUtils;
import app.net.request.SessionManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class PaymentCallbackRequest extends SessionManager.SessionHttpMsg {

    public String signedData;
    public String signature;
    public String productId;
    public String orderId;
    public String transactionId;
    /**
     * Sent as the type parameter; it stays "1" unless a caller changes this public field.
     */
    public String type = "1";

    public PaymentCallbackRequest(String productId, String signedData, String signature, String orderId, String transactionId, ResultCallback callback) {
        super(true);
        this.productId = productId;
        this.signedData = signedData;
        this.signature = signature;
        this.orderId = orderId;
        this.transactionId = CommonUtils.urlEncodeSafe(transactionId);
        setNeedCheckStatus(false);
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        String api = CommonUtils.getFallbackBaseUrl() + "/pay/paymentCallback";
        return api;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {

        String b64Data = null;
        // Null or empty signed data leaves b64Data null, and that null is what goes to
        // urlEncodeSafe.
        if (!TextUtils.isEmpty(signedData)) {
            byte[] bytes = null;
            try {
                bytes = signedData.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (bytes != null && bytes.length > 0) {
                // Base64.DEFAULT wraps long output with line breaks and ends it with one.
                b64Data = Base64.encodeToString(bytes, Base64.DEFAULT);
                if (TextUtils.isEmpty(b64Data)) {
                    b64Data = null;
                }
            }
        }

        Map<String, String> param = new HashMap<String, String>();
        param.put("type", type);
        param.put("signed_data", CommonUtils.urlEncodeSafe(b64Data));
        param.put("signature", CommonUtils.urlEncodeSafe(signature));
        param.put("order_id", orderId);
        // Already URL-encoded in the constructor, so it is not encoded again here.
        param.put("transaction_id", transactionId);
        param.put("product_id", productId);
        return param;
    }

    @Override
    public int onRawResultContent(String strCotent) {

        if (TextUtils.isEmpty(strCotent)) {
            return 2;
        }

        ApiResponse response = new ApiResponse(strCotent);
        GoldPackageInfo result = new GoldPackageInfo(response.data);
        response.result = result;
        this.setResultObject(response);

        if (response.data == null) {
            return 2;
        }

        return 1;
    }
}
