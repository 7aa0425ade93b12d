package core.app.user.zxing.decode;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scanner screen after INACTIVITY_DELAY_SECONDS without a scan, so the camera is not
 * left running. Each onActivity() starts the wait again.
 */
public final class BatchConfig {
    public static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    public final Activity activity;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;

    public BatchConfig(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        if (future != null) {
            future.cancel(true);
            future = null;
        }
        if (!executor.isShutdown()) {
            future = executor.schedule(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            }, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }
}
