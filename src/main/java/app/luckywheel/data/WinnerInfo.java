/*
 * Holds one top list entry: the user name, gift count and gift image read from uname, gift_num and
 * gift_img. fromJson returns null for null input. Otherwise it always returns an entry, with
 * missing keys read as empty strings or 0.
 */
package app.luckywheel.data;

import org.json.JSONObject;

public class WinnerInfo {

    public String userName;
    public int giftNum;
    public String giftImg;

    public static WinnerInfo fromJson(JSONObject json) {
        if (json == null)
            return null;

        WinnerInfo info = new WinnerInfo();
        String  uid     =  json.optString("uid");
        String  name     =  json.optString("uname");
         info.userName = (name);
        int  giftNum     =  json.optInt("gift_num");
       info.giftNum = (giftNum);

        long  giftId     =  json.optLong("gift_id");
        String  giftImg     =  json.optString("gift_img");

        info.giftImg = (giftImg);

        String  giftName     =  json.optString("gift_name");
        int  giftType     =  json.optInt("gift_type");
        String  timestamp     =  json.optString("timestamp");
        return info;
    }
}
