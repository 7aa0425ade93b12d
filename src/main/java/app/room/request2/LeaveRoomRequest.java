/*
 * Signed, batchable session POST telling the room service the current user quits a room. A reason
 * code is attached for non-normal leaves, and success means a reply status of 200.
 */
package app.room.request2;

import com.app.audio.room.request.RoomLeaveType;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveRoomRequest extends SessionManager.SessionHttpMsg {

    public String roomId;
    public RoomLeaveType leaveType;

    /**
     * leaveType may be null; it is only read when the POST body is built.
     */
    public LeaveRoomRequest(String roomId, RoomLeaveType leaveType, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        this.leaveType = leaveType;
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
        // A null or Normal leave type omits the reason field, so an ordinary exit sends only
        // room_id. Any other type adds its getReason() value as a string.
        if (leaveType != null && leaveType != RoomLeaveType.Normal) {
            params.put("reason", "" + leaveType.getReason());
        }
        return params;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/room/quit");
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("LeaveRoomRequest", "content = " + content, false);
        // 1: success, 2: failure
        int result = 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Returns 1 with a null result object on status 200. Other statuses, a missing status
            // (read as 0) or non-JSON text return 2, and the non-JSON case is also logged.
            if (jsonObject.optInt("status") == 200) {
                setResultObject(null);
                result = 1;
            } else {
                result = 2;
            }
        } catch (JSONException e) {
            result = 2;
            AppUtils.logRoomException("LeaveRoomRequest", e);
        }
        return result;
    }
}
