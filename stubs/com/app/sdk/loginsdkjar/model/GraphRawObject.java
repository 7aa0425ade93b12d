/*
 * Stand-in for the account login SDK (loginsdkjar), which no package registry serves: the JSON body
 * of a login-service reply.
 */
package com.app.sdk.loginsdkjar.model;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GraphRawObject {
    private final JSONObject json;

    public GraphRawObject(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** The reply's "ret" code; 0 when missing. */
    public int getRet() {
        return json.optInt("ret");
    }

    /** The top-level fields of the reply. */
    public Map<String, Object> asMap() {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
