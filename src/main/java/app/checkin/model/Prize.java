/*
 * One reward entry with icon, count and expiration, plus a helper that turns a JSON array of such
 * objects into a list.
 */
package app.checkin.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Prize {

    public String icon;
    public int number;
    public long expiration;


    /**
     * Returns null rather than an empty list for a null or empty array. Each element is cast to
     * JSONObject, and missing fields fall back to 0 or "" through the opt getters.
     */
    public static List<Prize> parsePrizes(JSONArray jsonArray) {
        if (null == jsonArray || jsonArray.length() == 0) return null;
        JSONObject json;
        List<Prize> prizes = new ArrayList<Prize>();
        for (int i = 0; i < jsonArray.length(); i++) {
            json = (JSONObject) jsonArray.opt(i);
            Prize prize = new Prize();
            prize.number = json.optInt("prize_number");
            prize.icon = json.optString("prize_icon");
            prize.expiration = json.optLong("prize_expiration");
            prizes.add(prize);
        }
        return prizes;
    }
}
