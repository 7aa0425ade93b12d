/*
 * Signed, batchable session POST that sends a heartbeat for a room and, on status 200, turns the
 * reply's data object into a RoomEnvelope result.
 */
package app.room.request2;

import app.common.helper.CommonHelper;
import app.audio.data.RoomEnvelope;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomHostHeartRequest extends SessionManager.SessionHttpMsg  {

    public String roomId;

    public RoomHostHeartRequest(String roomId, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        setCallback(callback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", this.roomId);
        return params;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/room/heartbeat");
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("RoomHostHeartRequest", "content = " + content, false);
        // 1: success, 2: failure
        int result = 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.optInt("status") == 200) {
                // data is read with optJSONObject, so a missing field passes null to
                // RoomEnvelope.fromJson. Any exception that raises lands in the catches below and
                // yields 2.
                JSONObject dataObject = jsonObject.optJSONObject("data");
                setResultObject(RoomEnvelope.fromJson(dataObject));
                result = 1;
            } else {
                result = 2;
            }
        } catch (JSONException e) {
            result = 2;
            AppUtils.logRoomException("RoomHostHeartRequest", e);
        }catch (Exception ignored) {
            result = 2;
        }
        return result;
    }
}
