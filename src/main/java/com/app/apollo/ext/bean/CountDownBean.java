package com.app.apollo.ext.bean;

import org.json.JSONObject;

/**
 * A floating window countdown: count laps of during seconds each.
 */
public class CountDownBean {

    private long during;

    private long count;

    public static CountDownBean parseJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        CountDownBean bean = new CountDownBean();
        bean.during = object.optLong("during");
        bean.count = object.optLong("count");
        return bean;
    }

    public long getDuring() {
        return during;
    }

    public long getCount() {
        return count;
    }
}
