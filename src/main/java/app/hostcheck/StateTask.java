/*
 * Holds a state machine together with a mode and a count; running it only checks that the state
 * machine reference is non-null.
 */
package app.hostcheck;

import kotlin.jvm.internal.Intrinsics;

public final class StateTask implements Runnable {
    public final HostCheckManager.CheckStateMachine presenter;
    public final int mode;
    public final int count;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
    }

    public StateTask(HostCheckManager.CheckStateMachine presenter, int mode, int count) {
        this.presenter = presenter;
        this.mode = mode;
        this.count = count;
    }
}
