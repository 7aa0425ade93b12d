/*
 * Posts a signed ignore call to the mic apply endpoint for one user in one room, sending room_id
 * and uid. It reduces the JSON reply to a code from its status field and sets no result object.
 */
package app.room.beam.apply;

import app.common.helper.AppUtils;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BeamApplyIgnoreRequest extends SessionManager.SessionHttpMsg {
    public String roomId;

    public String uid;

    public BeamApplyIgnoreRequest(String roomId, String uid, ResultCallback resultCallback) {
        super(true);
        this.roomId = roomId;
        this.uid = uid;
        setCallback(resultCallback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        StringBuilder builder = new StringBuilder();
        return CommonHelper.appendRBase(builder, "/nujoom-room/v1/mic/apply/ignore");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("room_id", this.roomId);
        // Both values go into the map as given, so a null uid becomes a null map value.
        hashMap.put("uid", this.uid);
        return hashMap;
    }

    @Override
    public int onRawResultContent(String str) {
        AppUtils.logRoomMessage("RoomBeamApplyIgnoreRequest", "content = " + str, false);
        try {
            // Example: {"status":200} gives 1, {"status":"200"} also gives 1 since optInt converts
            // numeric strings, and {} gives 2 because the default is 0.
            return new JSONObject(str).optInt("status") == 200 ? 1 : 2;
        } catch (JSONException e) {
            AppUtils.logRoomException("RoomBeamApplyIgnoreRequest", e);
            return 2;
        }
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }
}
