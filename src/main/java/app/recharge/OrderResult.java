/*
 * Reads com_id, code and force_consume from an order reply's data. forceConsume is true only for
 * force_consume 1, and null data leaves every field at its default.
 */
package app.recharge;

import org.json.JSONObject;

public class OrderResult {

    public String comId;
    public String code;
    public boolean forceConsume;
    public OrderResult(JSONObject data) {
        if(null != data) {
            comId = data.optString("com_id");
            code = data.optString("code");
            data.optInt("new_gold");
            data.optInt("delta_gold");
            data.optInt("old_gold");
            int force = data.optInt("force_consume", 0);
            forceConsume = 1 == force;
        }
    }
}
