/*
 * Runs the home page's queued tasks in list order and then empties the queue, so each queued task
 * runs once per call of run.
 */
package app.audio.home.listener;

import com.app.audio.home.HomePageFra;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 作用：依次执行页面中等待的任务，然后清空任务列表
 */
public final class PendingTaskRunner implements Runnable {
    public final HomePageFra page;

    public PendingTaskRunner(HomePageFra page) {
        this.page = page;
    }

    @Override
    public final void run() {
        HomePageFra page = this.page;
        Objects.requireNonNull(page);
        LogHelper.d("HomePageFra", "runPendingList");
        ArrayList<Runnable> ll = page.pendingTasks;
        // A null or empty list does nothing, and null entries are skipped without stopping the
        // loop.
        if (ll != null && !ll.isEmpty()) {
            int i = page.pendingTasks.size();
            for (int index = 0; index < i; index++) {
               Runnable r = page.pendingTasks.get(index);
               if (r != null)
                   r.run();
            }
            // The list is cleared only after every task has run. If a task throws, clear is never
            // reached and the whole list stays queued.
            page.pendingTasks.clear();
        }
    }
}
