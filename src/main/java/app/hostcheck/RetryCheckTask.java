/*
 * Runnable that sets the host check state machine to state 6; CheckStartTimeout30sTask posts it 5
 * seconds after setting state 3.
 */
package app.hostcheck;

import kotlin.jvm.internal.Intrinsics;

public final class RetryCheckTask implements Runnable {
    public final HostCheckManager.CheckStateMachine presenter;

    @Override
    public final void run() {
        HostCheckManager.CheckStateMachine this$0 = this.presenter;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.setState(6);
    }

    public RetryCheckTask(HostCheckManager.CheckStateMachine presenter) {
        this.presenter = presenter;
    }
}
