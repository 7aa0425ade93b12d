/*
 * Posts a signed request to the base mic apply endpoint with only room_id and reduces the JSON
 * reply to a code taken from its status field, setting no result object.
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

public class BeamApplyRequest extends SessionManager.SessionHttpMsg {
    public String roomId;

    public BeamApplyRequest(String roomId, ResultCallback resultCallback) {
        super(true);
        this.roomId = roomId;
        setCallback(resultCallback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        StringBuilder builder = new StringBuilder();
        return CommonHelper.appendRBase(builder, "/nujoom-room/v1/mic/apply");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("room_id", this.roomId);
        return hashMap;
    }

    @Override
    public int onRawResultContent(String str) {
        AppUtils.logRoomMessage("RoomBeamApplyRequest", "content = " + str, false);
        try {
            // Returns 1 only for status 200. Any other number, a missing status (read as 0), or
            // unparsable text returns 2, the last after logging the exception.
            return new JSONObject(str).optInt("status") == 200 ? 1 : 2;
        } catch (JSONException e) {
            AppUtils.logRoomException("RoomBeamApplyRequest", e);
            return 2;
        }
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }
}
