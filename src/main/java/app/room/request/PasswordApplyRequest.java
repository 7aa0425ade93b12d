/*
 * Builds the request for a room password application, naming the room, the target user and an
 * integer type. It reports 1 only for a JSON reply whose status is 200 and 2 otherwise. As in the
 * other room requests, the constructor assigns every field before setCallback, addSignature and
 * build.
 */
package app.room.request;

import android.text.TextUtils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordApplyRequest extends SessionManager.SessionHttpMsg {

    public String toUid;

    public String roomId;

    public int type;

    public PasswordApplyRequest(String roomId, String toUid, int type, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        this.toUid = toUid;
        this.type = type;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/message/password_apply");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        // tuid is read from UserAccountManager each time the map is built. It is not stored on the
        // request.
        map.put("tuid", UserAccountManager.instance.getUserId());
        CommonHelper.appendIntStrMap(CommonHelper.putMapNewBuilder(map, "to_uid", toUid), type, "", map, "type");
        return map;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String rawResultContent) {
        // A null or empty reply fails at once without parsing. No path in this method sets a
        // result object.
        if (TextUtils.isEmpty(rawResultContent)) {
            return 2;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(rawResultContent);
                int status = jsonObject.optInt("status");
                if (status == 200) {
                    return 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached both for a parsed reply whose status is not 200 and after a JSONException.
            return 2;
        }
    }
}
