/*
 * Posts a signed ready mark for a family, using the fixed type "chatmsg" and the current account's
 * uid, and returns the expire time from the reply.
 */
package app.chat.api;

import android.text.TextUtils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyReadyRequest extends SessionManager.SessionHttpMsg {
    public String familyId;
    public String type;
    /**
     * Taken from the current account when the request is created, so a later account switch does
     * not change it.
     */
    public String tuid;

    public FamilyReadyRequest(String familyId, ResultCallback cb) {
        super(false);
        this.familyId = familyId;
        this.type = "chatmsg";
        tuid = UserAccountManager.instance.getCurrentAccount().uid;
        addSignature();
        setCallback(cb);
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/familyTask/setReady");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> param = new HashMap<>();
        param.put("family_id", familyId);
        param.put("type", type);
        param.put("tuid", tuid);
        return param;
    }

    @Override
    public int onRawResultContent(String rawContent) {
        if (TextUtils.isEmpty(rawContent)) {
            return 2;
        }
        try {
            JSONObject respJson = new JSONObject(rawContent);
            int status = respJson.optInt("status");
            if (status == 200) {
                JSONObject dataJson = respJson.optJSONObject("data");
                setResultObject(dataJson.optLong("expire_time"));
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
