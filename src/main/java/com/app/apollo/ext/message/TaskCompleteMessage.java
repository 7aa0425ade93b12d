/*
 * Reports a finished task, identified by pid and a numeric type, to the up_notify endpoint and
 * wraps the reply's data.result in a Result holder. The type enters the POST map through
 * CommonHelper.appendIntStrMap under the key "type", and the pid is added beside it. The response
 * is parsed only when status is 200.
 */
package com.app.apollo.ext.message;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import app.net.request.SessionManager;
import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskCompleteMessage extends SessionManager.SessionHttpMsg {

    private String pid;

    private int type;


    public TaskCompleteMessage(String pid, int type) {
        this(pid, type, null);
    }

    public TaskCompleteMessage(String pid, int type, ResultCallback cb) {
        super(true);
        setCallback(cb);
        addSignature();
        this.pid = pid;
        this.type = type;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/act-apollo/v1/task/up_notify");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> map = new HashMap<>();
        // The helper is given this map and the key "type" so that the int reaches the request. pid
        // is put directly because it is already a String.
        CommonHelper.appendIntStrMap(new StringBuilder(), type, "", map, "type");
        map.put("pid", pid);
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
                // optInt yields 0 when result is absent or not numeric, so a 200 reply without it
                // still succeeds with result 0. A missing data object throws instead and returns
                // 2.
                int re_result = subData.optInt("result");
                result.setResult(re_result);
                setResultObject(result);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }


    /**
     * This is the object stored by setResultObject when the reply succeeds.
     */
    public static class Result {
        private int result;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
