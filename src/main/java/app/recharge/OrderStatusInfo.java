/*
 * Parses an order-status response object, keeping only the status and the order id in fields.
 */
package app.recharge;

import org.json.JSONObject;

public class OrderStatusInfo {

    /**
     * -1 remains only when no JSON object is given; an object without a status key makes optInt
     * yield 0.
     */
    public int status = -1;

    public String orderId;

    public OrderStatusInfo(JSONObject item) {
        if( item != null ){
            status = item.optInt("status");
            String uid = item.optString("uid");
            String productId = item.optString("product_id");
            orderId = item.optString("order_id");
            String transactionId = item.optString("transaction_id");
            String gold = item.optString("gold");
            String money = item.optString("money");
        }
    }
}
