/*
 * Converts a JSON array of banner objects into BannerItem instances, copying each element's id,
 * title, img and scheme strings in array order.
 */
package app.audio.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerItem {
    public String id;
    public String title;
    public String imageUrl;
    public String scheme;

    /**
     * Every element must be a JSONObject. If get throws JSONException, the whole result is null
     * rather than a partial list.
     */
    public static List<BannerItem> parseList(JSONArray array) {
        try {
            ArrayList<BannerItem> list = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                BannerItem item = new BannerItem();
                JSONObject obj = (JSONObject) array.get(i);

                // optString gives an empty string for a missing key, so these fields are never
                // null after parsing.
                item.id = obj.optString("id");
                obj.optInt("type");
                item.title = obj.optString("title");
                // The image URL is read from the key img, not imageUrl.
                item.imageUrl = obj.optString("img");
                obj.optString("url");
                item.scheme = obj.optString("scheme");
                obj.optString("extra");
                obj.optInt("status");

                list.add(item);
            }

            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
