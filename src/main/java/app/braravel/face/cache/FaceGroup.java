/*
 * Parses a JSON array of face groups, each with a sex label and a FaceItem list read from its
 * "list" key.
 */
package app.braravel.face.cache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceGroup {

    public String sex;

    public List<FaceItem> faces;

    public static List<FaceGroup> parseGroups(JSONArray set) {
        List<FaceGroup> irIt = new ArrayList<>();
        for (int i = 0; i < set.length(); i++) {
            try {
                // If an entry raises JSONException, only that entry is skipped and the rest are
                // kept. The cast assumes every entry is a JSON object.
                JSONObject o = (JSONObject) set.get(i);
                FaceGroup active = new FaceGroup();
                active.sex = o.optString("sex");
                active.faces = FaceItem.parseList(o.optJSONArray("list"));
                irIt.add(active);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return irIt;
    }
}
