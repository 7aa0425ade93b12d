package app.log.format;

import com.app.apollo.log.ObjectLogAdapter;
import com.app.apollo.watcher.ActivityRecord;
import com.app.apollo.watcher.ActivityTask;

/**
 * Writes an ActivityTask for ESLog: its id, then its records from the oldest.
 */
public final class TaskLogAdapter implements ObjectLogAdapter<ActivityTask> {

    public static final TaskLogAdapter INSTANCE = new TaskLogAdapter();

    private TaskLogAdapter() {
    }

    @Override
    public String convert(ActivityTask value) {
        StringBuilder builder = new StringBuilder("Task(").append(value.getTaskId()).append(")");
        for (ActivityRecord record : value.getRecords()) {
            builder.append("\n-----> ").append(record);
        }
        return builder.toString();
    }
}
