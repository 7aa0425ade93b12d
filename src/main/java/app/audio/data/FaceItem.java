/*
 * Builds FaceItem objects from a JSON array and keeps the face string of each element.
 */
package app.audio.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceItem {
    public String face;

    /**
     * Returns null only for a null array. An element that is not an object makes getJSONObject
     * throw, and the loop skips it, so [{face:"a"}, 5] gives one item.
     */
    public static ArrayList<FaceItem> parseFaces(JSONArray json) {
        if (json == null) {
            return null;
        }

        ArrayList<FaceItem> list = new ArrayList<>(json.length());

        for (int i = 0; i < json.length(); i++) {
            try {
                JSONObject obj = json.getJSONObject(i);
                FaceItem item = null;
                if (obj != null) {
                    item = new FaceItem();

                    // A missing face key gives an empty string, not null.
                    String str = obj.optString("face");
                    item.face = str;

                    obj.optString("uid");
                }

                if (item != null) {
                    list.add(item);
                }
            } catch (JSONException ignored) {
                continue;
            }
        }

        return list;
    }
}
