/*
 * Holds one user entry from a search reply, plus a parser that turns a JSON array of user objects
 * into a list of these entries. Fields are copied from each object by key. The face key is stored
 * as avatar and user_relation as userRelation.
 */
package app.search;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUserInfo {
    public int age;
    public String avatar;
    public String avatarBorderUrl;
    public String currentPlate;
    public int level;
    public String nickname;
    public int nobleLevel;
    public String nobleMedal;
    public String sellerIcon;
    public int sex;
    public int userRelation;
    public String uid;

    /**
     * A null array gives an empty list. A JSONException while reading an element returns null
     * instead, dropping the entries already parsed.
     */
    public static List<SearchUserInfo> parseUserList(JSONArray list) {
        ArrayList<SearchUserInfo> results = new ArrayList<>();
        try {
            int i = 0;
            while (true) {
                if (list != null && i < list.length()) {
                    SearchUserInfo fan = new SearchUserInfo();
                    // Each element must be a JSON object; any other element makes this cast fail.
                    JSONObject object = (JSONObject) list.get(i);
                    fan.uid = object.optString("uid");
                    object.optString("short_id");
                    fan.avatar = object.optString("face");
                    fan.sex = object.optInt("sex");
                    fan.age = object.optInt("age");
                    fan.nickname = object.optString("nickname");
                    object.optString("countryCode");
                    object.optInt("status");
                    fan.sellerIcon = object.optString("seller_icon");
                    fan.userRelation = object.optInt("user_relation");
                    fan.avatarBorderUrl = object.optString("avatar_border_url");
                    fan.nobleMedal = object.optString("noble_medal");
                    fan.nobleLevel = object.optInt("noble_level");
                    // level defaults to 1 when absent, while the other numbers default to 0; for
                    // example {"uid":"a"} gives level 1, sex 0 and age 0.
                    fan.level = object.optInt("level", 1);
                    fan.currentPlate = object.optString("current_plate");
                    object.optJSONObject("admission_effect");
                    results.add(fan);
                    i++;
                } else {
                    return results;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
