package app.room.bottombutton.fold.admin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One admin of a room, as the admin list shows it.
 */
public class AdminInfo {

    public String uid;
    public String nickname;
    public String bigFaceUrl;

    public static AdminInfo parse(JSONObject json) {
        AdminInfo info = new AdminInfo();
        info.uid = json.optString("uid");
        info.nickname = json.optString("nickname");
        info.bigFaceUrl = json.optString("big_face");
        return info;
    }

    /**
     * Entries that are not JSON objects are skipped.
     */
    public static List<AdminInfo> parseList(JSONArray array) {
        List<AdminInfo> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                list.add(parse(json));
            }
        }
        return list;
    }
}
