/*
 * Builds the request that edits an existing room, carrying the room id plus whichever settings the
 * caller put into an UpdateRoomBuilder. getPostTextParam turns the builder's own key names into
 * the server's form names, for example roomCover to cover and micType to mic_sort, and copies only
 * the keys that are present. The constructor assigns roomId and params before setCallback,
 * addSignature and build. A reply counts as success, returning 1, only when its status is 200, and
 * no result object is set.
 */
package app.room.request;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateRoomRequest extends SessionManager.SessionHttpMsg {

    public UpdateRoomBuilder params;

    public String roomId;

    public UpdateRoomRequest(String roomId, UpdateRoomBuilder params, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        this.params = params;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/room/update");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        // With a null builder only room_id is sent. Builder keys not listed below are dropped
        // without notice.
        if (this.params != null) {
            // containsKey is true even for a key stored with a null value, and in that case the
            // server name is added mapped to null.
            if (this.params.params.containsKey("roomCover")) {
                map.put("cover", this.params.params.get("roomCover"));
            }
            if (this.params.params.containsKey("title")) {
                map.put("title", this.params.params.get("title"));
            }
            if (this.params.params.containsKey("des")) {
                map.put("descriptions", this.params.params.get("des"));
            }
            if (this.params.params.containsKey("tagId")) {
                map.put("room_tag", this.params.params.get("tagId"));
            }
            if (this.params.params.containsKey("roomType")) {
                map.put("v_types", this.params.params.get("roomType"));
            }
            if (this.params.params.containsKey("micType")) {
                map.put("mic_sort", this.params.params.get("micType"));
            }
            if (this.params.params.containsKey("password")) {
                map.put("pwd", this.params.params.get("password"));
            }
            if (this.params.params.containsKey("adminPermission")) {
                map.put("admin_to_host", this.params.params.get("adminPermission"));
            }
            if (this.params.params.containsKey("micMode")) {
                map.put("mic_mode", this.params.params.get("micMode"));
            }
        }
        return map;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String rawResultContent) {
        try {
            JSONObject jsonObject = new JSONObject(rawResultContent);
            int status = jsonObject.optInt("status");
            if (status == 200) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Collects settings as strings under camelCase keys. Only micMode and roomType have setters,
     * so other keys such as title or password must be put into the public params map directly.
     */
    public static class UpdateRoomBuilder {

        public HashMap<String, String> params;

        public UpdateRoomBuilder() {
            params = new HashMap<>();
        }

        public UpdateRoomRequest.UpdateRoomBuilder setMicMode(int micMode) {
            // Joining the int with an empty string gives its decimal text, so setMicMode(2) stores
            // "2".
            params.put("micMode", micMode + "");
            return this;
        }

        public UpdateRoomRequest.UpdateRoomBuilder setRoomType(int roomType) {
            params.put("roomType", roomType + "");
            return this;
        }
    }
}
