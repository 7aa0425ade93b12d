package app.user.grade.request;

import androidx.core.util.Pair;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Earns user-grade experience for an action in a room (UpGradeExperienceType: "chat" on the public
 * screen, "share" for a room share). On status 200 the result object is the progress as a pair:
 * first how often the action has counted, second how often it may count; callers stop asking once
 * first reaches second.
 */
public class UpgradeExperienceRequest extends SessionManager.SessionHttpMsg {
    public final String type;
    public final String roomId;

    public UpgradeExperienceRequest(String type, String roomId, ResultCallback resultCallback) {
        super(true);
        this.type = type;
        this.roomId = roomId;
        setCallback(resultCallback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/grade/experience");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("roomid", roomId);
        return params;
    }

    /**
     * Returns 1 for status 200 with a data object and 2 otherwise.
     */
    @Override
    public int onRawResultContent(String rawResult) {
        try {
            JSONObject jsonObject = new JSONObject(rawResult);
            JSONObject data = jsonObject.optJSONObject("data");
            if (jsonObject.optInt("status") == 200 && data != null) {
                setResultObject(new Pair<>(data.optInt("num"), data.optInt("limit")));
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
