/*
 * Posts a signed request to the mic apply agree endpoint with room_id and uid as form fields, then
 * reads only the status field of the JSON reply. The constructor sets the fields and callback
 * before build(). onRawResultContent later turns the reply into a code plus an empty result
 * object.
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

public class BeamApplyAgreeRequest extends SessionManager.SessionHttpMsg {
    public String roomId;

    public String uid;

    /**
     * Holds no data. Both status branches set a fresh instance as the result, so only the returned
     * code separates them.
     */
    public static class ApplyAgreeResult {

    }

    public BeamApplyAgreeRequest(String roomId, String uid, ResultCallback resultCallback) {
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
        return CommonHelper.appendRBase(builder, "/nujoom-room/v1/mic/apply/agree");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("room_id", this.roomId);
        hashMap.put("uid", this.uid);
        return hashMap;
    }

    @Override
    public int onRawResultContent(String str) {
        AppUtils.logRoomMessage("RoomBeamApplyAgreeRequest", "content = " + str, false);
        try {
            // optInt yields 0 for a missing or non-numeric status, which takes the 2 path.
            // Malformed JSON instead lands in the catch, where no result object is set.
            int status = new JSONObject(str).optInt("status");
            ApplyAgreeResult applyAgreeResult = new ApplyAgreeResult();
            if (status == 200) {
                setResultObject(applyAgreeResult);
                return 1;
            }
            setResultObject(applyAgreeResult);
            return 2;
        } catch (JSONException e) {
            AppUtils.logRoomException("RoomBeamApplyAgreeRequest", e);
            return 2;
        }
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }
}
