/*
 * Builds product entries from JSON records. parse requires product_id, money, gold and moneydesc,
 * and returns null when any of them is missing; every other field is optional.
 */
package pay.product;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>商品类<b/>
 */
public class Commodity {

    /**
     * 产品ID
     */
    public String productId;

    /**
     * 金额
     */
    public String money;

    /**
     * 金币
     */
    public String gold;

    /**
     * 包含的免费部分
     */
    public String containFree;

    /**
     * 用于显示的金额描述
     */
    public String moneyDesc;

    /**
     * 首充标识
     */
    public String firstCharge;

    /**
     * 商品信息
     */
    public JSONObject infos;

    /**
     * 赠送信息
     */
    public ArrayList<CommodityGift> giftList;

    /**
     * 是否刷新金额描述
     */
    public boolean refreshMoneyDesc;

    /**
     * freeze_card_bonus字段
     */
    public String freezeCardBonus = "0";

    public static Commodity parse(JSONObject obj) {
        Commodity commodity = new Commodity();
        try {
            // getString throws JSONException for a missing key, which the catch below turns into a
            // null result.
            commodity.productId = obj.getString("product_id");
            commodity.money = obj.getString("money");
            commodity.gold = obj.getString("gold");
            commodity.containFree = obj.optString("contain_free");
            commodity.moneyDesc = obj.getString("moneydesc");
            // optString returns an empty string for an absent key, so this replaces the default
            // "0" rather than keeping it.
            commodity.freezeCardBonus = obj.optString("freeze_card_bonus");
            commodity.firstCharge = obj.optString("f");
            commodity.infos = obj.optJSONObject("infos");

            JSONArray gifs = obj.optJSONArray("gift");
            ArrayList<CommodityGift> giftArr = new ArrayList<>();
            // giftList stays null when the gift array is absent or empty, not an empty list.
            if (gifs != null && gifs.length() > 0) {
                for (int i = 0; i < gifs.length(); i++) {
                    JSONObject temp = gifs.optJSONObject(i);
                    CommodityGift gift;
                    // Array elements that are not objects are skipped, so giftList can be shorter
                    // than the JSON array.
                    if (temp == null) {
                        gift = null;
                    } else {
                        // Each object element yields one CommodityGift with no data taken from the
                        // element.
                        gift = new CommodityGift();
                        // 礼物字段读取后未保存
                        temp.optInt("account");
                        temp.optString("id");
                        temp.optString("name");
                        temp.optString("img");
                        temp.optInt("status");
                        temp.optInt("gold");
                    }
                    if (gift != null) {
                        giftArr.add(gift);
                    }
                }

                commodity.giftList = giftArr;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return commodity;
    }

    @Override
    public String toString() {
        // Labels differ from the field names, for example mSkuId holds productId and mPresent
        // holds containFree.
        return "Commodity{" +
                "mSkuId='" + productId + '\'' +
                ", mMoney='" + money + '\'' +
                ", mGold='" + gold + '\'' +
                ", mPresent='" + containFree + '\'' +
                ", mMoneyDesc='" + moneyDesc + '\'' +
                ", mFirstCharge='" + firstCharge + '\'' +
                ", mInfo=" + infos +
                ", refreshMoneyDesc=" + refreshMoneyDesc +
                ", freeze_card_bonus=" + freezeCardBonus +
                ", mGiftList=" + giftList +
                '}';
    }
}
