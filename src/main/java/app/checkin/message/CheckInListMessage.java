/*
 * Session HTTP request that fetches the check-in list from the sign-in list endpoint. It is
 * signed, can be batched and sends no GET or POST parameters. Its response handler turns the JSON
 * reply into a SignInInfo and stores it as the result object.
 */
package app.checkin.message;

import android.text.TextUtils;

import feed.ResultCallback;
import app.checkin.model.SignInInfo;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.net.request.SessionManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInListMessage extends SessionManager.SessionHttpMsg {

    public CheckInListMessage(ResultCallback callback) {
        super(true);
        setCallback(callback);
        addSignature();
        setCanBatch(true);
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/signin/list");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    /**
     * Returns 1 only when the body is non-empty, its status is 200 and it has a data object, after
     * storing SignInInfo.parse of that object. An empty body, any other status, missing data or
     * malformed JSON all give 2.
     */
    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRawIfEnabled("CheckInTasksMessage", "onResponse = " + content, false);
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(content);
            int returnStatus = json.optInt("status");
            if (returnStatus != 200) return 2;
            json = json.optJSONObject("data");
            if (null == json) return 2;
            setResultObject(SignInInfo.parse(json));
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

}
