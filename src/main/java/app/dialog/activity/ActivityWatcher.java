/*
 * Looks up an ActivityRecord by id across every task in the shared ActivityStack, scanning tasks
 * from bottom to top and returning the first match, destroyed or not. Lookups throw
 * IllegalStateException until the singleton's initialized flag is set to true.
 */
package app.dialog.activity;

/**
 * Monitor the activity lifecycle and record the activity instances located on the stack.
 */
public class ActivityWatcher {

    public boolean initialized;

    public static ActivityRecord findRecord(int recordId) {
        WatcherHolder.instance.checkInitialized();

        for (TaskRecord taskRecord : ActivityStack.StackHolder.instance.tasks) {
            ActivityRecord r = taskRecord.findRecordById(recordId);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("ActivityWatcher is not initialize");
        }
    }

    public static class WatcherHolder {
        public static final ActivityWatcher instance = new ActivityWatcher();
    }

    private ActivityWatcher() {
    }
}
