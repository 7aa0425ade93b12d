/*
 * Holds room fields and a list of gifts, with a static parser that turns a JSON object of arrays
 * into GiftItem objects. parseList walks every key, reads the array under it, and flattens all
 * elements into one list in key then index order; the keys themselves are not kept.
 */
package app.chat.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatGiftConfig {

    public String roomId;
    public String roomImg;
    public String roomNotice;
    public String roomTitle;
    public String roomTag;
    public int roomLevel;
    public String roomLink;
    public String roomName;
    public String roomCover;
    public String roomDesc;
    public String roomExtra;
    public List<GiftItem> gifts;


    public static class GiftItem {

        public long countDownTime;
        public long item;
        public int type;
        public String newDialogImg;

        /**
         * Returns null for a null object and an empty list for an object with no keys. Every value
         * must be a JSON array and every element a JSON object, because the length call and the
         * cast are unguarded. For {"a":[{"item":5}],"b":[]} the result is one item with item 5 and
         * type 0, since missing fields read as 0 or empty text.
         */
        public static List<GiftItem> parseList(JSONObject object) {
            if (object == null) return null;
            Iterator<String> ite = object.keys();
            List<GiftItem> giftItems = new ArrayList<>();
            while (ite.hasNext()) {
                String liveId = ite.next();
                JSONArray array = object.optJSONArray(liveId);
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    JSONObject item;
                    try {
                        item = (JSONObject) array.get(i);
                        GiftItem giftItem = new GiftItem();
                        giftItem.countDownTime = item.optLong("countDownTime");
                        giftItem.item = item.optLong("item");
                        giftItem.type = item.optInt("type");
                        String tv = item.optString("name");
                        String giftImg = item.optString("dialogImg");
                        giftItem.newDialogImg = item.optString("newDialogImg");
                        String giftTag = item.optString("effect_type");
                        giftItems.add(giftItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return giftItems;
        }


    }

}
