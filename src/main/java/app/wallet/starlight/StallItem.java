/*
 * Holds one exchange option and builds a list of them from the JSON array in the stalls reply.
 */
package app.wallet.starlight;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StallItem {
    public long stars;
    public long golds;
    public String id;

    public static List<StallItem> parseList(JSONArray array) {
        // A null array gives null rather than an empty list; an empty array gives an empty list.
        if (array == null) return null;
        try {
            List<StallItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = (JSONObject) array.get(i);
                StallItem item = new StallItem();
                item.stars = json.optLong("stars");
                item.golds = json.optLong("golds");
                // Missing keys read as 0 and the empty string through the opt getters.
                item.id = json.optString("id");
                items.add(item);
            }
            return items;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
