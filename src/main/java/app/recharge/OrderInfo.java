/*
 * Holds the product, order and transaction ids from a pay-order response; a null JSON object
 * leaves all three null, and a missing key gives an empty string.
 */
package app.recharge;

import org.json.JSONObject;

public class OrderInfo {

    public String productId;
    public String orderId;
    public String transactionId;

    public OrderInfo(JSONObject item) {
        if( item != null ){
            productId = item.optString("product_id");
            orderId = item.optString("order_id");
            transactionId = item.optString("transaction_id");
        }
    }
}
