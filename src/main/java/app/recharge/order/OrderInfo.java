/*
 * Parses an order response into gold and item counts, leaving a count at zero whenever its part of
 * the JSON is missing.
 */
package app.recharge.order;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderInfo {
    public int finanGolds;          // 有效金币数
    public int orderGold; // 订单实际充值金额
    public int extroCount;          // 赠送的道具数量
    public int bindGold;            // 关联赠送金币数
    public String bindUrl;          // 跳转链接

    /**
     * A null object leaves every count at 0 and bindUrl at null.
     */
    public OrderInfo(JSONObject data) {
        finanGolds = 0;
        orderGold = 0;
        extroCount = 0;
        bindGold = 0;

        if (data == null) {
            return;
        }

        JSONObject orderInfo = data.optJSONObject("order_info");
        JSONObject finanInfo = data.optJSONObject("finan_info");
        JSONArray extroInfo = data.optJSONArray("extro_info");
        JSONObject bindAwardInfo = data.optJSONObject("bind_award");

        if (orderInfo != null) {
            // The code is read but not stored.
            orderInfo.optString("code");//未使用
            orderGold = orderInfo.optInt("gold", 0);
        }

        if (finanInfo != null) {
            finanGolds = finanInfo.optInt("golds", 0);
        }

        // Only the first entry whose type is "999" and item_id is "1" is used. For example, with
        // entries [{type "999", item_id "2", cnt 5}, {type "999", item_id "1", cnt 3}], extroCount
        // becomes 3.
        if (extroInfo != null && extroInfo.length() > 0) {
            for (int i = 0; i < extroInfo.length(); i++) {
                JSONObject item = extroInfo.optJSONObject(i);
                if (item != null && TextUtils.equals("999", item.optString("type")) &&
                        TextUtils.equals("1", item.optString("item_id"))) {
                    extroCount = item.optInt("cnt", 0);
                    break;
                }
            }
        }

        // 解析 bind_award
        if (bindAwardInfo != null) {
            // optInt falls back to 0 and optString to an empty string when the key is missing, so
            // bindUrl is non-null once bind_award exists.
            bindGold = bindAwardInfo.optInt("gold");
            bindUrl = bindAwardInfo.optString("url");
        }
    }
}
