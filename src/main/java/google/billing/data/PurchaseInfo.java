package google.billing.data;

import com.android.billingclient.api.Purchase;

import app.recharge.ServerPayloadHolder;

/**
 * The server payload a Google purchase carries as its developer payload: the server order id,
 * the raw payload text and the payload's version code.
 */
public class PurchaseInfo extends ServerPayloadHolder {
    public String serverOrderId;
    public String transactionId;
    /** Version code of the payload; 0 or below when it is missing or unreadable. */
    public int payloadCode;

    /** A null purchase leaves everything empty. */
    public PurchaseInfo(Purchase purchase) {
        if (purchase != null) {
            parsePayload(purchase.getDeveloperPayload());
        }
    }

    public void parsePayload(String payload) {
        refresh(payload);
        serverOrderId = mServerOrderID;
        transactionId = mServerTransID;
        payloadCode = getPayloadVersion();
    }
}
