/*
 * Runnable that finishes the given H5TransActivity when run, so posting it closes the activity
 * later.
 */
package app.live.splash;

import com.app.live.activity.H5TransActivity;

public class H5FinishTask implements Runnable {
    public final H5TransActivity activity;

    public H5FinishTask(H5TransActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
