package com.app.apollo.log;

import android.util.Log;

import com.app.apollo.repository.Quadruple;
import com.app.apollo.repository.Triple;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.core.util.Pair;

/**
 * Log of the task system. Objects are written through the first registered factory that has an
 * adapter for their class; the default factory, asked last, uses toString.
 */
public class ESLog {

    private static final String TAG = "TaskSystem";

    private static final int DEFAULT_LEVEL = Log.INFO;

    private static final List<ObjectLogAdapter.Factory> factories = new CopyOnWriteArrayList<>();

    private static final ObjectLogAdapter.Factory defaultFactory = new DefaultLogAdapterFactory();

    public static void addCallAdapterFactory(ObjectLogAdapter.Factory factory) {
        if (factory != null && !factories.contains(factory)) {
            factories.add(factory);
        }
    }

    public static void print(String message) {
        Log.println(DEFAULT_LEVEL, TAG, String.valueOf(message));
    }

    /**
     * @param level a android.util.Log priority, e.g. 4 (INFO)
     */
    public static void print(int level, String title, Object value, PrintMode mode) {
        StringBuilder builder = new StringBuilder();
        builder.append(title);
        String separator = mode == PrintMode.LINE ? "\n" : " ";
        for (Object element : elements(value)) {
            builder.append(separator).append(format(element));
        }
        Log.println(level, TAG, builder.toString());
    }

    private static Object[] elements(Object value) {
        if (value instanceof Collection) {
            return ((Collection<?>) value).toArray();
        }
        if (value instanceof Object[]) {
            return (Object[]) value;
        }
        if (value instanceof Pair) {
            Pair<?, ?> pair = (Pair<?, ?>) value;
            return new Object[]{pair.first, pair.second};
        }
        if (value instanceof Triple) {
            Triple<?, ?, ?> triple = (Triple<?, ?, ?>) value;
            return new Object[]{triple.first, triple.second, triple.three};
        }
        if (value instanceof Quadruple) {
            Quadruple<?, ?, ?, ?> quadruple = (Quadruple<?, ?, ?, ?>) value;
            return new Object[]{quadruple.first, quadruple.second, quadruple.three, quadruple.four};
        }
        return new Object[]{value};
    }

    @SuppressWarnings("unchecked")
    private static String format(Object value) {
        if (value == null) {
            return "null";
        }
        for (ObjectLogAdapter.Factory factory : factories) {
            ObjectLogAdapter<Object> adapter = (ObjectLogAdapter<Object>) factory.get(value.getClass());
            if (adapter != null) {
                return adapter.convert(value);
            }
        }
        return ((ObjectLogAdapter<Object>) defaultFactory.get(value.getClass())).convert(value);
    }
}
