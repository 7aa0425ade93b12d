/*
 * Base for startup tasks that are split into two phases. execute runs each requested phase's hook
 * at most once per instance, tracked by two flags. type tells StartupRunner whether to run the
 * task inline (2, the default) or in the background.
 */
package app.startup.task;

import android.os.SystemClock;

public abstract class BaseTask {
    public int type = 2;

    public boolean coldInitDone;
    public boolean authInitDone;

    public abstract String getName();

    public abstract void initAfterColdBoot();

    public abstract void initAfterUserAuthorize();

    // flags bit 1: cold boot phase, bit 2: user authorize phase; each phase runs once
    public boolean execute(String tag, int flags) {
        long start = SystemClock.uptimeMillis();

        // Example: flags 3 runs the cold boot hook and then the authorize hook; a later call with
        // flags 2 skips the authorize step that is already done.
        if ((flags & 1) != 0) {
            if (!coldInitDone) {
                getName();
                initAfterColdBoot();
                // The flag is set only after the hook returns, so a hook that throws runs again on
                // the next execute.
                coldInitDone = true;
            }
        }

        if ((flags & 2) != 0) {
            if (!authInitDone) {
                getName();
                initAfterUserAuthorize();
                authInitDone = true;
            }
        }

        long finish = SystemClock.uptimeMillis();

        getName();

        return true;
    }
}
