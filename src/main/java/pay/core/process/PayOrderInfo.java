/*
 * Plain holder for one order's identifiers, purchase data, signature, payload, currency and an
 * arbitrary data object, written through setters and read through getters with no checks or
 * conversion.
 */
package pay.core.process;

public class PayOrderInfo {
    /**
     * Each private String starts null, and its getter returns whatever its setter last stored,
     * including null or empty values.
     */
    private String skuID;
    private String payLoad;
    private String currentUserId;
    private String serverOrderID;
    private String inAppPurchaseData;
    private String productId;
    private String inAppPurchaseSignature;
    /**
     * Unlike the other fields this one is public, so it can be read or replaced directly as well
     * as through getData and setData.
     */
    public Object data;
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public Object getData() {
        return data;
    }

    public String getInAppPurchaseData() {
        return inAppPurchaseData;
    }

    public String getInAppPurchaseSignature() {
        return inAppPurchaseSignature;
    }

    public String getPayLoad() {
        return payLoad;
    }

    public String getProductId() {
        return productId;
    }

    public String getServerOrderID() {
        return serverOrderID;
    }

    public String getSkuID() {
        return skuID;
    }

    public String getCurrentUserId() {
        throw null;
    }

    public void setCurrency(String str) {
        currency = str;
    }

    public void setCurrentUserId(String str) {
        throw null;
    }

    public void setData(Object obj) {
        data = obj;
    }

    public void setInAppPurchaseData(String str) {
        inAppPurchaseData = str;
    }

    public void setInAppPurchaseSignature(String str) {
        inAppPurchaseSignature = str;
    }

    public void setPayLoad(String str) {
        payLoad = str;
    }

    public void setProductId(String str) {
        productId = str;
    }

    public void setServerOrderID(String str) {
        serverOrderID = str;
    }

    public void setSkuID(String str) {
        skuID = str;
    }
}
