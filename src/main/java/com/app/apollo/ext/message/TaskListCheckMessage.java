/*
 * Asks the task check endpoint for a re_pull value and wraps it in a Result. The request sends the
 * same mid that TaskListMessage sends, read from the shared LmStore under
 * TaskListMessage.KEY_PARAM_MID. A 200 reply yields a Result and returns 1; anything else returns
 * 2.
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

public class TaskListCheckMessage extends SessionManager.SessionHttpMsg {

    public TaskListCheckMessage() {
        this(null);
    }

    public TaskListCheckMessage(ResultCallback cb) {
        super(true);
        setCallback(cb);
        addSignature();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/act-apollo/v1/task/check");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> map = new HashMap<>();
        Object mid = LMEventManager.getInstance().getLmStore().getValue(TaskListMessage.KEY_PARAM_MID);
        // mid is sent only when a String is stored under the key. Otherwise the map goes out empty
        // rather than holding a null value.
        if (mid != null && mid instanceof String) {
            map.put("mid", (String) mid);
        }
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
                Result result = new Result();
                // optInt makes a missing re_pull read as 0 instead of failing the whole parse.
                int re_pull = subData.optInt("re_pull");
                result.setRe_pull(re_pull);
                setResultObject(result);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }



    /**
     * Holds the re_pull value and is stored as the result object on success.
     */
    public static class Result {
        private int re_pull;

        public int getRe_pull() {
            return re_pull;
        }

        public void setRe_pull(int re_pull) {
            this.re_pull = re_pull;
        }
    }
}
