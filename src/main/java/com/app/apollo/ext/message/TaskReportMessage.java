/*
 * Reports task progress to the task report endpoint: type, metric and num, plus optional extra
 * fields. The reply's result and re_pull are both returned. Callers build the message and add
 * extras with addExtParam. The POST map is then assembled from the stored mid, two timestamp
 * fields, the three numbers and finally the extras.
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

public class TaskReportMessage extends SessionManager.SessionHttpMsg {

    /**
     * Same string as TaskListMessage.KEY_PARAM_MID, so both classes read the same stored mid.
     */
    public static final String KEY_PARAM_MID = "tasklist_request_params_mid";
    private int type;
    private int metric;
    private int num;
    /**
     * Filled by addExtParam, and its entries are copied into every POST map this message builds.
     */
    private Map<String, String> extParams = new HashMap<>();


    public TaskReportMessage(int type, int metric, int num) {
        this(type, metric, num, null);
    }

    public TaskReportMessage(int type, int metric, int num, ResultCallback cb) {
        super(true);
        setCallback(cb);
        addSignature();
        this.type = type;
        this.metric = metric;
        this.num = num;
    }


    /**
     * A repeated key replaces the earlier value. Call this before the parameters are collected,
     * because getPostTextParam reads the map at that point.
     */
    public void addExtParam(String key, String value) {
        extParams.put(key, value);
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/act-apollo/v1/task/report");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> map = new HashMap<>();
        Object mid = LMEventManager.getInstance().getLmStore().getValue(KEY_PARAM_MID);
        if (mid != null && mid instanceof String) {
            map.put("mid", (String) mid);
        }
        // room_id and msg_id each take the current epoch milliseconds as a decimal string. They
        // come from two separate clock reads, so they can differ by a millisecond.
        map.put("room_id", System.currentTimeMillis() + "");
        map.put("msg_id", System.currentTimeMillis() + "");
        // Each call returns the builder that is passed to the next call, so type, metric and num
        // are added to the map in that order under their own keys.
        CommonHelper.appendIntStrMap(
                CommonHelper.appendIntStrMap(
                        CommonHelper.appendIntStrMap(new StringBuilder(), type, "", map, "type"),
                        metric, "", map, "metric"),
                num, "", map, "num");

        // Extras are copied last, so an extra key such as "mid" or "type" overwrites the value set
        // above.
        for (Map.Entry<String, String> entry : extParams.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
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
                int re_result = subData.optInt("result");
                // Both fields use optInt, so either one missing reads as 0 while the reply still
                // counts as success.
                int re_pull = subData.optInt("re_pull");
                result.setResult(re_result);
                result.setRe_pull(re_pull);
                setResultObject(result);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }



    public static class Result {
        private int result;
        private int re_pull;

        public int getRe_pull() {
            return re_pull;
        }

        public int getResult() {
            return result;
        }

        public void setRe_pull(int re_pull) {
            this.re_pull = re_pull;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
