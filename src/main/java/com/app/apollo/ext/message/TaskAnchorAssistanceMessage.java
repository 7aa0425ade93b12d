/*
 * Posts an anchor's uid to the task support-info endpoint and turns the reply into a Boolean
 * result. The constructors set the callback and signing, and onRawResultContent later reads the
 * response body and stores true only when data.result equals 1.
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

public class TaskAnchorAssistanceMessage extends SessionManager.SessionHttpMsg {

    private String anchorId;

    public TaskAnchorAssistanceMessage(String id) {
        this(id, null);
    }

    public TaskAnchorAssistanceMessage(String id, ResultCallback cb) {
        super(true);
        setCallback(cb);
        addSignature();
        this.anchorId = id;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/act-apollo/v1/task/supportInfo");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("anchor_uid", anchorId);
        return map;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String s) {
        // An empty or null body counts as a failure, the same as a non-200 status, and returns 2
        // without setting a result.
        if (TextUtils.isEmpty(s)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(s);
            if (jo.getInt("status") == 200) {
                // getInt throws if data or result is missing, which reaches the catch and returns
                // 2. Any value other than 1, such as 0 or 2, gives false.
                boolean result = jo.getJSONObject("data").getInt("result") == 1;
                setResultObject(result);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
