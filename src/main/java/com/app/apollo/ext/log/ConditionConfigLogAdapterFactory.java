/*
 * Supplies the single ConditionConfig log adapter when the requested Type is identical to
 * ConditionConfig.class; any other Type, subclasses included, gets null from this factory.
 */
package com.app.apollo.ext.log;

import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.log.ObjectLogAdapter;

import app.log.format.ConditionConfigLogAdapter;

import java.lang.reflect.Type;

public class ConditionConfigLogAdapterFactory extends ObjectLogAdapter.Factory {

    @Override
    public ObjectLogAdapter<ConditionConfig> get(Type type) {
        if (type == ConditionConfig.class) {
            return ConditionConfigLogAdapter.INSTANCE;
        }
        return null;
    }
}
