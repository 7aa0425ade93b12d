package app.dialog.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The activity stack is used to track and manage the lifecycle of all activities within the current process.
 */
public class ActivityStack {

    /**
     * The top of the stack is the most recently created or resumed task.
     */
    public Stack<TaskRecord> tasks;

    // foreground or background
    public boolean inBackground;

    public List<ActivityCallback> callbacks;

    public List<ForegroundListener> foregroundListeners;

    public IdCounter idCounter;

    /**
     * The single instance is created when this holder class is first used.
     */
    public static class StackHolder {
        public static final ActivityStack instance = new ActivityStack();
    }

    private ActivityStack() {
        this.tasks = new Stack<>();
        this.callbacks = new ArrayList<>();
        this.foregroundListeners = new ArrayList<>();
        // Starts in background so that the first started activity fires onForeground.
        this.inBackground = true;
        this.idCounter = new IdCounter();
    }

    /**
     * Notify the callback when an activity has been created.
     *
     * @param activity The activity instance.
     * @param recordId Unique identifier for the activity.
     * @param bundle Bundle containing saved instance state.
     * @param isRecovered Whether the activity state was recovered.
     */
    public static void notifyCreated(Activity activity, int recordId, Bundle bundle, boolean isRecovered) {
        for (ActivityCallback callback : StackHolder.instance.callbacks) {
            callback.onCreated(activity, recordId, bundle, isRecovered);
        }
    }

    /**
     * Notify the callback when an activity has been resumed.
     *
     * @param activity The activity instance.
     * @param recordId Unique identifier for the activity.
     */
    public static void notifyResumed(Activity activity, int recordId) {
        for (ActivityCallback callback : StackHolder.instance.callbacks) {
            callback.onResumed(activity, recordId);
        }
    }

    /**
     * Searches tasks from the bottom of the stack up; destroyed records are skipped, so this
     * returns null for an activity whose record is marked destroyed.
     */
    public static ActivityRecord getRecord(Activity activity) {
        for (TaskRecord taskRecord : StackHolder.instance.tasks) {
            ActivityRecord record = taskRecord.findRecordForActivity(activity);
            if (record != null) {
                return record;
            }
        }
        return null;
    }

    public static TaskRecord getTask(int taskId) {
        for (TaskRecord taskRecord : StackHolder.instance.tasks) {
            if (taskRecord.taskId == taskId) {
                return taskRecord;
            }
        }
        return null;
    }

    /**
     * Null when there are no tasks or the top task has no records.
     */
    public static ActivityRecord getTopRecord() {
        if (StackHolder.instance.tasks.empty()) {
            return null;
        }
        TaskRecord task = StackHolder.instance.tasks.peek();
        return task.getTopRecord();
    }

    /**
     * Moves a task that is already tracked to the top, so the stack holds it at most once.
     */
    public static void pushTask(TaskRecord task) {
        int index = StackHolder.instance.tasks.indexOf(task);
        if (index != -1) {
            StackHolder.instance.tasks.remove(task);
        }
        StackHolder.instance.tasks.push(task);
    }
}
