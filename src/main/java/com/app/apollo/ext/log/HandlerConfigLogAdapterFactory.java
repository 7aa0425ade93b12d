/*
 * Returns the shared HandlerConfig log adapter only when the Type is the HandlerConfig class
 * object itself; all other Types, subclasses included, get null.
 */
package com.app.apollo.ext.log;

import com.app.apollo.handler.HandlerConfig;
import com.app.apollo.log.ObjectLogAdapter;

import app.log.format.HandlerConfigLogAdapter;

import java.lang.reflect.Type;

public class HandlerConfigLogAdapterFactory extends ObjectLogAdapter.Factory {

    @Override
    public ObjectLogAdapter<HandlerConfig> get(Type type) {
        if (type == HandlerConfig.class) {
            return HandlerConfigLogAdapter.INSTANCE;
        }
        return null;
    }
}
