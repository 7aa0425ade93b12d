/*
 * Hands out the shared task log adapter when asked for exactly ActivityTask, and null for every
 * other type, including subclasses, because the check compares the Type by identity.
 */
package com.app.apollo.ext.log;

import com.app.apollo.log.ObjectLogAdapter;
import com.app.apollo.watcher.ActivityTask;

import app.log.format.TaskLogAdapter;

import java.lang.reflect.Type;

public class ActivityTaskLogAdapterFactory extends ObjectLogAdapter.Factory {

    @Override
    public ObjectLogAdapter<ActivityTask> get(Type type) {
        if (type == ActivityTask.class) {
            return TaskLogAdapter.INSTANCE;
        }
        return null;
    }
}
