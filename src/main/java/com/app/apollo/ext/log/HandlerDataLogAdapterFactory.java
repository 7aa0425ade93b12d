/*
 * Gives the single HandlerData log adapter for a request of exactly HandlerData.class and null
 * otherwise, because the Type is compared by identity, not assignability.
 */
package com.app.apollo.ext.log;

import com.app.apollo.handler.HandlerData;
import com.app.apollo.log.ObjectLogAdapter;

import app.log.format.HandlerDataLogAdapter;

import java.lang.reflect.Type;

public class HandlerDataLogAdapterFactory extends ObjectLogAdapter.Factory {
    @Override
    public ObjectLogAdapter<HandlerData> get(Type type) {
        if (type == HandlerData.class) {
            return HandlerDataLogAdapter.INSTANCE;
        }
        return null;
    }
}
