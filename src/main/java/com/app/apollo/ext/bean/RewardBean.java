package com.app.apollo.ext.bean;

import org.json.JSONObject;

/**
 * One reward of a task: its name, icon url and count.
 */
public class RewardBean {

    private String name;

    private String icon;

    private int count;

    public static RewardBean parseJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        RewardBean bean = new RewardBean();
        bean.name = object.optString("name", null);
        bean.icon = object.optString("icon", null);
        bean.count = object.optInt("count");
        return bean;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }
}
