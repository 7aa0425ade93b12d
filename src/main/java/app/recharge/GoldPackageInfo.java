/*
 * Reads the gold-package fields of a payment-callback response from a JSONObject; a null object
 * leaves nothing read.
 */
package app.recharge;

import org.json.JSONObject;

public class GoldPackageInfo {

    public GoldPackageInfo(JSONObject item) {
        if (item != null) {
            String productId = item.optString("product_id");
            String orderId = item.optString("order_id");
            String transactionId = item.optString("transaction_id");
            int incrementGold = item.optInt("increment_gold");
            int preGold = item.optInt("pre_gold");
            int totalGold = item.optInt("total_gold");
            // force_consume defaults to 0 when the key is absent, as the other optInt reads do; a
            // missing optString key yields an empty string.
            int forceConsume = item.optInt("force_consume", 0);
        }
    }
}
