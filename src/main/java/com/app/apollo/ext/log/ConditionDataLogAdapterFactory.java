/*
 * Maps a request for exactly ConditionData.class to its shared log adapter instance, returning
 * null for every other Type, since the check is a reference comparison.
 */
package com.app.apollo.ext.log;

import com.app.apollo.condition.ConditionData;
import com.app.apollo.log.ObjectLogAdapter;

import app.log.format.ConditionDataLogAdapter;

import java.lang.reflect.Type;

public class ConditionDataLogAdapterFactory extends ObjectLogAdapter.Factory {
    @Override
    public ObjectLogAdapter<ConditionData> get(Type type) {
        if (type == ConditionData.class) {
            return ConditionDataLogAdapter.INSTANCE;
        }
        return null;
    }
}
