/*
 * Ends the manager's in-flight gift task: it clears the task under the manager's lock, wakes the
 * dispatcher, then logs and notifies the task callback.
 */
package app.animation.task;

import com.app.animation.AnimationTaskManager;

import app.common.helper.CommonHelper;

public final class TaskEndRunnable implements Runnable {
    public final GiftAnimTask task;

    public TaskEndRunnable(GiftAnimTask task) {
        this.task = task;
    }

    /**
     * 清除正在执行的任务，唤醒调度线程，并回调任务结束
     */
    @Override
    public final void run() {
        GiftAnimTask at = task;
        AnimationTaskManager tm = at.manager.taskManager;
        synchronized (tm.lock) {
            // Only the task stored as the in-flight task may end itself; any other task fails here.
            if (tm.task != at) {
                throw new AssertionError("Task wasn't in-flight!");
            }
            tm.task = null;
        }
        // The wake and onEnd both run after the lock is released, so the callback never runs while
        // holding the manager's lock.
        tm.wakeWorker();
        CommonHelper.logAndReportBuilder(at.info, new StringBuilder().append(at.id).append("-- performTaskEnd -- info = "), at.tag, true);
        at.callback.onEnd();
    }
}
