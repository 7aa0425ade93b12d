package com.app.apollo.watcher;

import android.app.Activity;

import com.app.dialog.watcher.ActivityState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's activities by task, kept up to date by AppWatcher. The top is the most recently
 * created or resumed activity.
 */
public class ActivityStack {

    private static final List<ActivityTask> tasks = new ArrayList<>();

    private static final List<AppStatusCallback> appStatusCallbacks = new CopyOnWriteArrayList<>();

    private static int startedCount;

    public static void addAppStatusCallback(AppStatusCallback callback) {
        if (callback != null && !appStatusCallbacks.contains(callback)) {
            appStatusCallbacks.add(callback);
        }
    }

    public static void removeAppStatusCallback(AppStatusCallback callback) {
        appStatusCallbacks.remove(callback);
    }

    /**
     * The top record of the top task, or null when no activity is alive.
     */
    public static synchronized ActivityRecord getStackTop() {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            ActivityRecord record = tasks.get(i).getTopRecord();
            if (record != null) {
                return record;
            }
        }
        return null;
    }

    public static synchronized List<ActivityTask> getTasks() {
        return new ArrayList<>(tasks);
    }

    static synchronized void onCreated(Activity activity) {
        ActivityTask task = findTask(activity.getTaskId());
        if (task == null) {
            task = new ActivityTask(activity.getTaskId());
        } else {
            tasks.remove(task);
        }
        tasks.add(task);
        task.getRecords().add(new ActivityRecord(activity, ActivityState.CREATED));
    }

    static void onStarted(Activity activity) {
        boolean foreground;
        synchronized (ActivityStack.class) {
            setState(activity, ActivityState.STARTED);
            foreground = ++startedCount == 1;
        }
        if (foreground) {
            for (AppStatusCallback callback : appStatusCallbacks) {
                callback.onForeground();
            }
        }
    }

    /**
     * The resumed activity and its task move to the top.
     */
    static synchronized void onResumed(Activity activity) {
        ActivityTask task = findTask(activity.getTaskId());
        if (task == null) {
            return;
        }
        ActivityRecord record = task.findRecord(activity);
        if (record == null) {
            return;
        }
        record.setState(ActivityState.RESUMED);
        task.getRecords().remove(record);
        task.getRecords().add(record);
        tasks.remove(task);
        tasks.add(task);
    }

    static synchronized void onPaused(Activity activity) {
        setState(activity, ActivityState.STARTED);
    }

    static void onStopped(Activity activity) {
        boolean background;
        synchronized (ActivityStack.class) {
            setState(activity, ActivityState.CREATED);
            background = startedCount > 0 && --startedCount == 0;
        }
        if (background) {
            for (AppStatusCallback callback : appStatusCallbacks) {
                callback.onBackground();
            }
        }
    }

    static synchronized void onDestroyed(Activity activity) {
        ActivityTask task = findTask(activity.getTaskId());
        if (task == null) {
            return;
        }
        ActivityRecord record = task.findRecord(activity);
        if (record != null) {
            record.setState(ActivityState.DESTROYED);
            task.getRecords().remove(record);
        }
        if (task.getRecords().isEmpty()) {
            tasks.remove(task);
        }
    }

    private static void setState(Activity activity, ActivityState state) {
        ActivityTask task = findTask(activity.getTaskId());
        ActivityRecord record = task == null ? null : task.findRecord(activity);
        if (record != null) {
            record.setState(state);
        }
    }

    private static ActivityTask findTask(int taskId) {
        for (ActivityTask task : tasks) {
            if (task.getTaskId() == taskId) {
                return task;
            }
        }
        return null;
    }
}
