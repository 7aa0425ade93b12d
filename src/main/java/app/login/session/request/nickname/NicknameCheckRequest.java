package app.login.session.request.nickname;

import android.text.TextUtils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager.SessionHttpMsg;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server whether a nickname may be used, before the profile is saved (profile completion
 * and the edit-profile page). The callback gets the raw reply: "status" 200 free, 400 empty, 602
 * sensitive word, 603 taken (then data.suggest_nickname holds a proposal).
 */
public class NicknameCheckRequest extends SessionHttpMsg {

    public static final String BASE_URL = "/nujoom-room/v1/braravel/checknickname";

    public final String nickname;

    public NicknameCheckRequest(String nickname, ResultCallback callback) {
        super(true);
        this.nickname = nickname;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), BASE_URL);
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        return params;
    }

    /**
     * The raw reply is the result object whatever the status, since the callbacks read the status
     * and the suggested name themselves. Returns 1 for status 200 and 2 otherwise.
     */
    @Override
    public int onRawResultContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        setResultObject(content);
        try {
            return new JSONObject(content).optInt("status") == 200 ? 1 : 2;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
