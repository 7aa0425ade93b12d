/*
 * Turns a JSON object of named sections into a list of Section entries. Each entry has a title and
 * the strings from its data array.
 */
package app.audio.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SectionMap {
    public List<Section> sections;

    public static class Section {
        public String title;
        public List<String> items;
    }

    public static SectionMap parse(JSONObject map) {
        if (map == null) {
            return null;
        }

        // Sections follow the JSONObject's key iteration order. The keys themselves are dropped,
        // and only title and data are kept.
        Iterator<String> itor = map.keys();
        SectionMap map2 = new SectionMap();

        ArrayList<Section> list = new ArrayList<>();
        while (itor.hasNext()) {
            String key = itor.next();
            JSONObject obj = map.optJSONObject(key);

            Section sec = new Section();
            sec.title = obj.optString("title");

            JSONArray array = obj.optJSONArray("data");
            // An absent or empty data array leaves items null instead of an empty list, so readers
            // must check for null.
            if (array == null || array.length() == 0) {
                sec.items = null;
            } else {
                sec.items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // optString turns non-string elements into their string form, so a number 5
                    // becomes "5".
                    sec.items.add(array.optString(i));
                }
            }

            list.add(sec);
        }

        map2.sections = list;
        return map2;
    }
}
