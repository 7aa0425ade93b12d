/*
 * Turns platform activity lifecycle events into updates of the shared ActivityStack singleton: it
 * creates, reuses or retires TaskRecord and ActivityRecord entries, sets each record's state and
 * moves the active task to the top. It then forwards the event with the record id to every
 * registered ActivityCallback. A record id saved in the instance state lets a recreated activity
 * take over its destroyed record. Started and stopped events also drive the app-wide background
 * flag and notify ForegroundListeners.
 */
package app.dialog.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.dialog.watcher.ActivityState;

import java.lang.ref.WeakReference;

/**
 * Keeps ActivityStack in step with the platform lifecycle and forwards each event to the
 * registered callbacks.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // -1 is the default when the key is absent, so bundles without a saved id fall through to
        // normal creation.
        if (savedInstanceState != null) {
            int recordId = savedInstanceState.getInt("restore_record_id_key", -1);
            if (recordId != -1) {
                ActivityRecord record = null;
                boolean found = false;
                // Only a record whose activity is gone or marked DESTROYED may be taken over; if a
                // task holds a live record with that id, the scan moves on to the next task.
                for (TaskRecord taskRecord : ActivityStack.StackHolder.instance.tasks) {
                    // Retrieves the information about the target task and activity based on
                    // the information provided in the bundle.
                    record = taskRecord.findRecordById(recordId);
                    if (record != null && record.isDestroyed()) {
                        record.activityRef = new WeakReference<>(activity);
                        record.state = ActivityState.CREATED;
                        found = true;
                        break;
                    }
                }
                // isRecovered is true here, so callbacks can tell a takeover from a fresh
                // creation.
                if (found) {
                    // The new activity will take over the information
                    // from the destroyed activity record.
                    ActivityStack.notifyCreated(activity, recordId, savedInstanceState, true);
                    return;
                }
            }
        }

        // Active Activity Creation
        TaskRecord task = ActivityStack.getTask(activity.getTaskId());
        if (task == null) {
            // If this task is a new one, create a new task.
            task = new TaskRecord(activity.getTaskId());
        }

        // Generate or reuse the corresponding Activity record for the task.
        ActivityRecord record = task.attachActivity(activity);
        record.state = ActivityState.CREATED;
        // After the record information has been saved, place the task on top of the task stack.
        ActivityStack.pushTask(task);
        ActivityStack.notifyCreated(activity, record.recordId, savedInstanceState, false);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Once marked DESTROYED, the record no longer matches getRecord or findRecordForActivity,
        // because both skip destroyed records.
        ActivityRecord record = ActivityStack.getRecord(activity);
        if (record != null) {
            record.state = ActivityState.DESTROYED;
        }

        TaskRecord task = null;
        // Clean up activity records.
        boolean removed = false;
        // Finds the task by comparing activity instances directly, since getRecord would now skip
        // the record just marked DESTROYED.
        for (TaskRecord taskRecord : ActivityStack.StackHolder.instance.tasks) {
            boolean isBreak = false;
            for (ActivityRecord r : taskRecord.records) {
                if (activity.equals(r.getActivity())) {
                    task = taskRecord;
                    isBreak = true;
                    break;
                }
            }
            if (isBreak) {
                break;
            }
        }

        // The record is dropped only when the activity is finishing; otherwise it stays as a
        // DESTROYED placeholder that onActivityCreated can hand to the recreated instance through
        // the saved id.
        if (activity.isFinishing() && task != null && record != null) {
            task.records.remove(record);
            removed = true;
        }

        // Same task, there are no activities, destroy the record
        if (task != null && task.records.empty()) {
            ActivityStack.StackHolder.instance.tasks.remove(task);
        }

        // removed is passed as isFinishing, so false means the record may still be taken over.
        if (record != null) {
            int recordId = record.recordId;
            for (ActivityCallback callback : ActivityStack.StackHolder.instance.callbacks) {
                callback.onDestroyed(activity, recordId, removed);
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        ActivityRecord record = ActivityStack.getRecord(activity);

        if (record != null) {
            record.state = ActivityState.STARTED;
            int recordId = record.recordId;
            for (ActivityCallback callback : ActivityStack.StackHolder.instance.callbacks) {
                callback.onPaused(activity, recordId);
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ActivityRecord top = ActivityStack.getTopRecord();
        // If the activity already owns the top record of the top task, only its state changes and
        // nothing is reordered.
        if (top != null && !top.isDestroyed() && activity.equals(top.getActivity())) {
            top.state = ActivityState.RESUMED;

            ActivityStack.notifyResumed(activity, top.recordId);

        } else {
            // Otherwise the activity moves to the top of its task and that task to the top of the
            // stack; an unknown task id updates nothing and fires no callback.
            TaskRecord taskRecord = ActivityStack.getTask(activity.getTaskId());
            if (taskRecord != null) {
                // Attach an activity record to the current task.
                ActivityRecord r = taskRecord.attachActivity(activity);
                r.state = ActivityState.RESUMED;
                ActivityStack.pushTask(taskRecord);
                // Notify the lifecycle callback that an activity has been resumed.
                ActivityStack.notifyResumed(activity, r.recordId);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        ActivityRecord record = ActivityStack.getRecord(activity);

        if (record != null) {
            int recordId = record.recordId;
            // Save the information for the Activity record.
            // After recreating the Activity, the information can be retrieved to retrieve the relevant data.
            outState.putInt("restore_record_id_key", recordId);

            for (ActivityCallback callback : ActivityStack.StackHolder.instance.callbacks) {
                callback.onSaveInstanceState(activity, recordId, outState);
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ActivityRecord record = ActivityStack.getRecord(activity);

        if (record != null) {
            record.state = ActivityState.STARTED;
            int recordId = record.recordId;
            for (ActivityCallback callback : ActivityStack.StackHolder.instance.callbacks) {
                callback.onStarted(activity, recordId);
            }
        }

        // inBackground starts true in ActivityStack, so the first started activity also fires
        // onForeground.
        if (ActivityStack.StackHolder.instance.inBackground) {
            ActivityStack.StackHolder.instance.inBackground = false;
            for (ForegroundListener listener : ActivityStack.StackHolder.instance.foregroundListeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        ActivityRecord record = ActivityStack.getRecord(activity);

        if (record != null) {
            record.state = ActivityState.CREATED;
            int recordId = record.recordId;
            for (ActivityCallback callback : ActivityStack.StackHolder.instance.callbacks) {
                callback.onStopped(activity, recordId);
            }
        }

        // The app stays in the foreground only if the top record of the top task has a live
        // activity whose state comes after CREATED in ActivityState's declaration order; a
        // collected activity counts as DESTROYED. For example, when B opens over A, B resumes
        // before A stops, so this check sees B.
        boolean otherActivityVisible = false;
        ActivityRecord top = ActivityStack.getTopRecord();
        if (top != null) {
            if ((top.activityRef == null || top.activityRef.get() == null ? ActivityState.DESTROYED : top.state).ordinal() >
                    ActivityState.CREATED.ordinal()) {
                otherActivityVisible = true;
            }
        }

        // Each stop that finds nothing visible notifies again, even if the flag was already set.
        if (!otherActivityVisible) {
            ActivityStack.StackHolder.instance.inBackground = true;
            for (ForegroundListener listener : ActivityStack.StackHolder.instance.foregroundListeners) {
                listener.onBackground();
            }
        }
    }
}
