package com.app.apollo.ext.bean;

import org.json.JSONObject;

/**
 * What a task's button does: invoke_type picks the action in InvokeCommon, args (JSON text, e.g.
 * with a "url") gives its parameters.
 */
public class InvokeBean {

    private int type;

    private String args;

    /**
     * Null for null or malformed JSON.
     */
    public static InvokeBean parseJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            InvokeBean bean = new InvokeBean();
            bean.type = object.optInt("invoke_type");
            bean.args = object.optString("args", null);
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getType() {
        return type;
    }

    public String getArgs() {
        return args;
    }
}
