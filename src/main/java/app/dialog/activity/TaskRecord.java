/*
 * Holds one platform task's activity records as a stack whose top is the most recently attached
 * activity. attachActivity reuses a live record for the same activity instance or makes a new one,
 * then moves it to the top. The lookups scan from the bottom and return the first match.
 */
package app.dialog.activity;

import android.app.Activity;

import com.app.dialog.watcher.ActivityState;

import java.util.Stack;

/**
 * Represents a task containing a list of activities associated with a specific task ID.
 */
public class TaskRecord {

    public final int taskId;

    public Stack<ActivityRecord> records;

    public TaskRecord(int taskId) {
        this.records = new Stack<>();
        this.taskId = taskId;
    }

    public ActivityRecord findRecordById(int recordId) {
        for (ActivityRecord record : this.records) {
            if (record.recordId == recordId) {
                return record;
            }
        }
        return null;
    }

    public ActivityRecord findRecordForActivity(Activity activity) {
        for (ActivityRecord record : this.records) {
            // Destroyed records are skipped, so a recreated activity never matches its old
            // placeholder here; only findRecordById finds it.
            if (!record.isDestroyed() && activity.equals(record.getActivity())) {
                return record;
            }
        }
        return null;
    }

    public ActivityRecord getTopRecord() {
        if (this.records.empty()) {
            return null;
        }
        return this.records.peek();
    }

    public ActivityRecord attachActivity(Activity activity) {
        // Reuses or creates the activity's record and places it on the top of this task's records.
        ActivityRecord record = findRecordForActivity(activity);
        if (record == null) {
            record = new ActivityRecord(activity, ActivityState.CREATED);
        } else {
            int index = records.indexOf(record);
            if (index != -1) {
                // Removes by position; the record is pushed back right after, so each record
                // appears once in the stack.
                records.remove(index);
            }
        }
        records.push(record);
        record = getTopRecord();
        return record;
    }
}
