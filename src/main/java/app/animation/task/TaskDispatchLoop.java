/*
 * Worker loop for the animation task manager. While the manager is running, it sleeps on the
 * manager's lock until a task is queued, then takes the next task, preferring pendingTasks over
 * runningTasks, and runs it.
 */
package app.animation.task;

import android.util.Log;

import app.common.helper.AppUtils;
import com.app.animation.AnimationTaskManager;

public final class TaskDispatchLoop implements Runnable {
    public final AnimationTaskManager taskManager;

    public TaskDispatchLoop(AnimationTaskManager taskManager) {
        this.taskManager = taskManager;
    }

    /**
     * 管理队列
     */
    @Override
    public final void run() {
        AnimationTaskManager tm = taskManager;
        AppUtils.logAnimationDebug("BigAnimationDispatcher", "animation thread is start", true);
        while (tm.running) {
            synchronized (tm.lock) {
                while (tm.pendingTasks.isEmpty() && tm.runningTasks.isEmpty() && tm.running) {
                    try {
                        // An interrupt is only logged; the loop then rechecks the queues and the
                        // running flag, and waits again if nothing changed.
                        tm.lock.wait();
                    } catch (InterruptedException exception) {
                        AppUtils.logAnimationMessage("BigAnimationDispatcher", Log.getStackTraceString(exception), true);
                    }
                }
                // Stopping is detected here, after waking, so once running is false any queued
                // task stays in its queue and is not run.
                if (!tm.running) {
                    break;
                }
                AnimationTask.TaskRunnable task = tm.pendingTasks.removeFirst();
                if (task == null)
                    task = tm.runningTasks.removeFirst();
                // 任务在持有锁时执行
                if (task != null)
                    task.run();
            }
        }
        AppUtils.logAnimationDebug("BigAnimationDispatcher", "animation thread is stop", true);
    }
}
