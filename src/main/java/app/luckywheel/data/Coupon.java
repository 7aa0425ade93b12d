/*
 * Holds one coupon record read from a JSON object; fromJson copies each of the five keys with the
 * opt getters, so a missing key leaves 0 or an empty string instead of throwing.
 */
package app.luckywheel.data;

import org.json.JSONObject;

public class Coupon {
    public int num;
    public String img;
    public long expire;
    public long expireDefind;
    public String name;

    public static Coupon fromJson(JSONObject jsonObject) {
        Coupon coupon = new Coupon();
        coupon.num = jsonObject.optInt("num");
        coupon.img = jsonObject.optString("img");
        coupon.expire = jsonObject.optLong("expire");
        coupon.expireDefind = jsonObject.optLong("expire_defind");
        coupon.name = jsonObject.optString("name");
        return coupon;
    }
}
