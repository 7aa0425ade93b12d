package core.live.base.task;

import app.toast.BackgroundExecutor;

/**
 * Runs short jobs off the main thread, one after another.
 */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    /**
     * Runs task after delayMillis; name says what the job is, for logs.
     */
    public static void execute(Runnable task, String name, long delayMillis) {
        if (delayMillis > 0) {
            BackgroundExecutor.execute(task, delayMillis);
        } else {
            BackgroundExecutor.execute(task);
        }
    }
}
