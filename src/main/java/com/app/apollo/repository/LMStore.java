package com.app.apollo.repository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory key/value store of the task system (report args, task ids, timer progress). A null
 * value removes the key.
 */
public class LMStore {

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public void save(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object getValue(String key) {
        return key == null ? null : values.get(key);
    }

    public boolean contains(String key) {
        return key != null && values.containsKey(key);
    }

    public void clear() {
        values.clear();
    }
}
