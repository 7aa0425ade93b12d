/*
 * Later timeout step: while the check runs, it logs, sets state 3 and, 5 seconds later, runs
 * RetryCheckTask, which sets state 6.
 */
package app.hostcheck;

import kotlin.jvm.internal.Intrinsics;

public final class CheckStartTimeout30sTask implements Runnable {
    public final HostCheckManager.CheckStateMachine presenter;

    @Override
    public final void run() {
        HostCheckManager.CheckStateMachine this$0 = this.presenter;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // If the check has already stopped, nothing is logged or scheduled.
        if (HostCheckManager.checkRunning.get()) {
            HostCheckManager.INSTANCE.log("toast: onCheckStart 30s");

            this$0.setState(3);

            // 继续安排下一个5秒的任务
            HostCheckManager.handler.postDelayed(new RetryCheckTask(this$0), 5000L);
        }
    }

    public CheckStartTimeout30sTask(HostCheckManager.CheckStateMachine presenter) {
        this.presenter = presenter;
    }
}
