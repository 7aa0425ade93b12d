/*
 * Timeout step during a host check: if the check is still running, it logs a notice and moves the
 * state machine to state 2, unless a user is logged in.
 */
package app.hostcheck;

import app.net.request.UserAccountManager;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CheckStartTimeout10sTask implements Runnable {
    public final HostCheckManager.CheckStateMachine presenter;

    @Override
    public final void run() {
        HostCheckManager.CheckStateMachine this$0 = this.presenter;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (HostCheckManager.checkRunning.get()) {
            HostCheckManager checkManager = HostCheckManager.INSTANCE;
            
            checkManager.log("toast: onCheckStart 10s");
            // With no host checker installed the user is treated as logged out, so state 2 is set.
            LogSink hostLogger = AppUtils.hostChecker;
            boolean isLogIn;
            if (hostLogger == null) {
                isLogIn = false;
            } else {
                DefaultHostCheck checker = (DefaultHostCheck) hostLogger;
                isLogIn = UserAccountManager.instance.isLoggedIn();
            }

            if (!isLogIn) {
                this$0.setState(2);
            }
        }
    }

    public CheckStartTimeout10sTask(HostCheckManager.CheckStateMachine presenter) {
        this.presenter = presenter;
    }
}
