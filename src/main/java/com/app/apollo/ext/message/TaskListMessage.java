/*
 * Requests the task list and hands back the response's data object as a JSON string for the caller
 * to parse. It owns KEY_PARAM_MID, the LmStore key whose String value is sent as mid, and
 * TaskListCheckMessage reads the same key.
 */
package com.app.apollo.ext.message;

import android.text.TextUtils;

import com.app.apollo.LMEventManager;

import app.common.helper.CommonHelper;
import app.net.request.SessionManager;
import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskListMessage extends SessionManager.SessionHttpMsg {

    /**
     * Whatever String is stored under this key before sending becomes the mid parameter, both for
     * this request and for TaskListCheckMessage.
     */
    public static final String KEY_PARAM_MID = "tasklist_request_params_mid";

    public TaskListMessage() {
        this(null);
    }

    public TaskListMessage(ResultCallback cb) {
        super(true);
        setCallback(cb);
        addSignature();
    }


    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/act-apollo/v1/task/list");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> map = new HashMap<>();
        Object mid = LMEventManager.getInstance().getLmStore().getValue(KEY_PARAM_MID);
        if (mid != null && mid instanceof String) {
            map.put("mid", (String) mid);
        }
        // user_type and reach_type are always sent as the literal "0".
        map.put("user_type", "0");
        map.put("reach_type", "0");
        return map;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String s) {
        if (TextUtils.isEmpty(s)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(s);
            if (jo.getInt("status") == 200) {
                JSONObject subData = jo.getJSONObject("data");

                // data is re-serialised with toString, so the result object is a String, not a
                // JSONObject. A missing data object throws and returns 2.
                setResultObject(subData.toString());
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
