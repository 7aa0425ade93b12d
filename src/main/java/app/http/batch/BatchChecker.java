package app.http.batch;

import app.context.AppContext;
import app.crash.PrefsHelper;

/**
 * Remembers whether batched session requests last failed. A failure stores the
 * "check_hasBatchCheckFail" mark with its time, which keeps batching off for an hour
 * (DeviceUtils.shouldBatchMessages); a success clears the mark.
 */
public final class BatchChecker {

    public static final BatchChecker INSTANCE = new BatchChecker();

    private BatchChecker() {
    }

    public static void markResult(boolean success) {
        if (AppContext.application == null) {
            return;
        }
        PrefsHelper prefs = PrefsHelper.of(AppContext.application);
        if (success) {
            if (prefs.getBoolean("check_hasBatchCheckFail", false)) {
                prefs.putBoolean("check_hasBatchCheckFail", false);
            }
        } else {
            prefs.putLong("check_lastBatchCheckTime", System.currentTimeMillis());
            prefs.putBoolean("check_hasBatchCheckFail", true);
        }
    }
}
