package app.recharge;

import org.json.JSONObject;

/**
 * The server's reply to an order creation: the order id, the payload the store purchase carries
 * and the buyer's uid. detail is the reply's data object, null when the reply had none.
 */
public class CreateOrderResponse {

    public String orderId;
    public String payload;
    public String userId;
    public JSONObject detail;

    public CreateOrderResponse(JSONObject data) {
        // A null data leaves every field null. Missing keys give empty strings.
        detail = data;
        if (data != null) {
            orderId = data.optString("order_id");
            payload = data.optString("payload");
            userId = data.optString("uid");
        }
    }
}
