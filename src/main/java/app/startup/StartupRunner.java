/*
 * Chooses the startup tasks for the current build flavour and runs them for the requested phases.
 * runTasks builds its list from BuildFlags, checking debug first, then test, then non-internal
 * release. It then executes type-2 tasks inline and wraps every other task in a TaskRunnable for
 * TaskRunner. A build that matches none of the flags runs no tasks.
 */
package app.startup;

import android.os.SystemClock;

import com.ralviria.recordlib.service.util.LogHelper;

import app.core.common.thread.TaskRunner;
import app.crash.BuildFlags;
import app.startup.task.BaseTask;
import app.startup.task.CommonTask;
import app.startup.task.NetworkProbeTask;

import java.util.ArrayList;
import java.util.List;

public class StartupRunner {
    public final static String TAG = "a";

    public StartupRunner() {
        toString();
    }

    /**
     * Background wrapper that runs one task for the given phases and logs any Throwable instead of
     * letting it escape to the worker thread.
     */
    public static class TaskRunnable implements Runnable {
        public BaseTask task;
        public String tag;
        public int flags;

        public TaskRunnable(BaseTask task, String tag, int flags) {
            this.task = task;
            this.tag = tag;
            this.flags = flags;
        }

        @Override
        public void run() {
            try {
                task.execute(tag, flags);
            } catch (Throwable t) {
                LogHelper.d(TAG, "background run exception: " + t);
            }
        }
    }

    /**
     * Runs the startup tasks of this build. Tasks of type 2 run on the calling
     * thread, all others are posted to the background.
     *
     * @param flags Phases to run: 1 cold boot, 2 user authorize.
     */
    public void runTasks(String tag, int flags) {
        long start = SystemClock.uptimeMillis();

        List<BaseTask> taskList = new ArrayList<>();

        if (BuildFlags.debug) {
            // Every branch creates its tasks with type 2, so in each flavour both tasks run on the
            // caller's thread. The first argument differs per flavour, but CommonTask's
            // constructor does not keep it.
            taskList.add(new CommonTask(1, 2));
            taskList.add(new NetworkProbeTask(1, 2));
        } else if (BuildFlags.test) {
            taskList.add(new CommonTask(3, 2));
            taskList.add(new NetworkProbeTask(3, 2));
        } else if (!BuildFlags.internal && BuildFlags.release) {
            taskList.add(new CommonTask(4, 2));
            taskList.add(new NetworkProbeTask(4, 2));
        }

        for (BaseTask task : taskList) {
            if (task.type == 2) {
                // Inline execution lets an exception from the task reach the caller, unlike the
                // background path, which catches it.
                task.execute(tag, flags);
            } else {
                TaskRunner.post(new TaskRunnable(task, tag, flags));
            }
        }

        long finish = SystemClock.uptimeMillis();
        taskList.size();
    }
}
