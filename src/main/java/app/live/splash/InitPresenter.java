/*
 * Runs init tasks registered in a SparseArray keyed by int, and chooses which keys to run from the
 * account login state.
 */
package app.live.splash;

import android.util.SparseArray;

import app.net.request.UserAccountManager;

import com.ralviria.recordlib.service.util.LogHelper;

public class InitPresenter {
    /**
     * The keys used here are 2, which every initOnce runs, and 1, which runs only when logged in.
     * A key with no registered task is skipped.
     */
    public SparseArray<Runnable> initTasks = new SparseArray<>();

    public final boolean isAccountLoggedIn() {
        return UserAccountManager.instance.isLoggedIn();
    }

    /**
     * Returns UserAccountManager.isAccountValid, and here the value is only written to the log.
     */
    public final boolean isVisitorMode() {
        return UserAccountManager.instance.isAccountValid();
    }

    public void initOnce() {
        boolean isAccountLogIn = isAccountLoggedIn();
        LogHelper.d("InitPresenter", "initOnce isAccountLogIn = " + isAccountLogIn + ", isVisitorMode = " + isVisitorMode());
        runInitTask(2);
        if (isAccountLogIn) {
            runInitTask(1);
        }
    }

    public void reInitAfterSwitchAccount() {
        boolean isAccountLogIn = isAccountLoggedIn();
        LogHelper.d("InitPresenter", "reInitAfterSwitchAccount isAccountLogIn = " + isAccountLogIn + ", isVisitorMode = " + isVisitorMode());
        // After an account switch only task 1 runs again, and only for a logged-in account; task 2
        // is not repeated.
        if (!isAccountLogIn) {
            return;
        }
        runInitTask(1);
    }

    public void runInitTask(int i) {
        Runnable runnable = this.initTasks.get(i);
        if (runnable != null) {
            runnable.run();
        }
    }
}
