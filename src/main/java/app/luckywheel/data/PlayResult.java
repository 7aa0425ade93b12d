/*
 * Parses a spin reply's data object into the won prizes, their ids, the gold and coupon values,
 * and the coupon in the bag. A missing data object or a malformed array element raises a
 * JSONException, which makes fromJson return null. Missing optional parts just leave their fields
 * null.
 */
package app.luckywheel.data;

import app.luckywheel.view.GiftItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayResult {

    public List<GiftItem> gifts;

    public Coupon couponInBag;

    public List<Long> giftIds;

    public long gold;

    public int couponCount;


    public static PlayResult fromJson(JSONObject object) {
        try {
            JSONObject json = object.getJSONObject("data");
            PlayResult result = new PlayResult();

            int isFirst  =  json.optInt("isFirst");

            result.gold = json.optLong("gold");
            // The coupon key here is a plain count, unlike couponInBag, which is parsed into a
            // full Coupon object.
            result.couponCount = json.optInt("coupon");

            // Without a gift array, gifts stays null rather than empty, so callers must check for
            // null.
            JSONArray array = json.optJSONArray("gift");
            if (array != null) {
                List<GiftItem> gifts = new ArrayList<>(array.length());
                for (int i=0; i< array.length();i++) {
                    JSONObject object1 = array.getJSONObject(i);
                    if (object1 !=null) {
                        GiftItem gift = LuckyGift.fromJson(object1);
                        gifts.add(gift);
                    }
                }
                result.gifts = gifts;
            }
            JSONArray arrays = json.optJSONArray("giftIds");
            if (arrays != null) {
                List<Long> gifts = new ArrayList<>(arrays.length());
                for (int i=0; i< arrays.length();i++) {
                   // getLong throws on an element that is not a number, failing the whole parse.
                   gifts.add(arrays.getLong(i));
                }
                result.giftIds = gifts;
            }

            JSONObject bag = json.optJSONObject("couponInBag");
            if (bag != null) {
                Coupon coupon = Coupon.fromJson(bag);
                result.couponInBag = coupon;
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
