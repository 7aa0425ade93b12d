/*
 * Parses a JSON array of face objects into FaceItem records holding the fid, face URL and big-face
 * URL.
 */
package app.braravel.face.cache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceItem {

    public boolean enabled;

    public String bigFaceUrl;

    public String faceUrl;

    public String faceId;

    public static List<FaceItem> parseList(JSONArray set) {

        // Null or empty input returns null rather than an empty list, so a FaceGroup can end up
        // with null faces.
        if (set == null || set.length() == 0) {
            return null;
        }
        // Any exception on any entry discards the whole list, and the method returns null.
        try {
            List<FaceItem> irIt = new ArrayList<>();
            for (int j = 0; j < set.length(); j++) {
                JSONObject o = (JSONObject) set.get(j);
                FaceItem item = new FaceItem();
                // optString gives an empty string for a missing key rather than null.
                item.bigFaceUrl = o.optString("bigface");
                item.faceUrl = o.optString("face");
                item.faceId = o.optString("fid");
                o.optString("name");
                irIt.add(item);
            }
            return irIt;
        } catch (Exception e) {

        }

        return null;
    }
}
