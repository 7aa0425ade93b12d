/*
 * Moves a RoomInfo to and from JSON under the room_info key. toJson writes four of its fields by
 * hand, while fromJson hands the nested object to RoomInfo.parse.
 */
package app.audio.data;

import com.app.audio.bean.RoomInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomEnvelope {
    public RoomInfo roomInfo;

    /**
     * Always returns a JSON string, which is {} when roomInfo is null. If a put fails partway, the
     * fields written before it are kept. The result argument itself must not be null.
     */
    public static String toJson(RoomEnvelope result) {
        JSONObject outer = new JSONObject();

        RoomInfo roomInfo = result.roomInfo;
        if (roomInfo != null) {
            try {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("room_id", roomInfo.roomId);
                    obj.put("watch_num", roomInfo.watchNumber);
                    obj.put("v_types", roomInfo.vTypes);
                    obj.put("mic_mode", roomInfo.micMode);
                } catch (JSONException ignored) {
                }
                outer.put("room_info", obj);
            } catch (JSONException ignored) {
            }
        }

        return outer.toString();
    }

    /**
     * A null input gives null. A missing or non-object room_info gives an envelope whose roomInfo
     * stays null.
     */
    public static RoomEnvelope fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        RoomEnvelope result = new RoomEnvelope();
        JSONObject obj = json.optJSONObject("room_info");
        if (obj != null) {
            result.roomInfo = RoomInfo.parse(obj);
        }

        return result;
    }
}
