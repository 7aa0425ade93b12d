/*
 * Holds the product and order ids from a subscription-create response; both stay null for a null
 * JSON object and become empty strings when a key is missing.
 */
package app.recharge;

import org.json.JSONObject;

public class OrderIdInfo {

    public String productId;
    public String orderId;

    public OrderIdInfo(JSONObject item) {
        if( item != null ){
            productId = item.optString("product_id");
            orderId = item.optString("order_id");
        }
    }
}
