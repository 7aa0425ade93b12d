/*
 * Gives every type a log adapter that formats values with toString.
 */
package com.app.apollo.log;

import java.lang.reflect.Type;

public class DefaultLogAdapterFactory extends ObjectLogAdapter.Factory {

    @Override
    public ObjectLogAdapter<?> get(Type type) {
        return Object::toString;
    }
}
