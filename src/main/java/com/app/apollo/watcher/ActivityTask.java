package com.app.apollo.watcher;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of one Android task (Activity.getTaskId()), oldest first.
 */
public class ActivityTask {

    private final int taskId;

    private final List<ActivityRecord> records = new ArrayList<>();

    public ActivityTask(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public List<ActivityRecord> getRecords() {
        return records;
    }

    public ActivityRecord findRecord(Activity activity) {
        for (ActivityRecord record : records) {
            if (record.getActivity() == activity) {
                return record;
            }
        }
        return null;
    }

    public ActivityRecord getTopRecord() {
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }
}
