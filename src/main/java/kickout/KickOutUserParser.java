/*
 * Builds KickOutUserParser wrappers from server JSON. parseUser maps uid, nickname, face and ctime
 * onto a KickOutUser, and parseUserList applies it to each element of an array.
 * KickOutDataObserver later unwraps the user field of each wrapper.
 */
package kickout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a user of the kick-out list parsed from JSON
 */
public class KickOutUserParser {

    public KickOutUser user;

    /**
     * Parse user
     */
    public static KickOutUserParser parseUser(JSONObject json) {
        // A null object yields null rather than an empty wrapper.
        if (json == null) return null;
        KickOutUserParser userParser = new KickOutUserParser();
        try {
            KickOutUser user = new KickOutUser();
            // The opt getters return a default instead of throwing for absent keys, so a missing
            // field does not fail the parse.
            user.uid = json.optString("uid");
            user.nickname = json.optString("nickname");
            user.avatar = json.optString("face");
            user.createTime = json.optLong("ctime");
            // The user is assigned only after every field is read, so any exception leaves the
            // wrapper with a null user.
            userParser.user = user;
        } catch (Exception e) {
        }
        return userParser;
    }

    /**
     * Parse user list; on a malformed entry the users parsed so far are returned
     */
    public static List<KickOutUserParser> parseUserList(JSONArray users) {
        // A null array yields null, which is different from the empty list an empty array gives.
        if (users == null) return null;
        List<KickOutUserParser> userList = null;
        try {
            int size = users.length();
            userList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // getJSONObject throws JSONException for an element that is not an object, which
                // ends the loop early.
                JSONObject userJson = users.getJSONObject(i);
                KickOutUserParser user = parseUser(userJson);
                userList.add(user);
            }
        } catch (JSONException e) {
        }
        return userList;
    }

}
