package com.app.apollo.log;

import java.lang.reflect.Type;

/**
 * Turns an object into the text ESLog prints for it.
 */
public interface ObjectLogAdapter<T> {

    String convert(T value);

    /**
     * Gives the adapter for a type, or null to let the next factory answer.
     */
    abstract class Factory {

        public abstract ObjectLogAdapter<?> get(Type type);
    }
}
