/*
 * Runnable that, when run, only checks that its stored activity is non-null and throws
 * NullPointerException if it is null.
 */
package app.live.splash;

import com.app.live.activity.BaseActivity;

import java.util.Objects;

public class ActivityNullCheckTask implements Runnable {
    public final BaseActivity activity;

    public ActivityNullCheckTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Objects.requireNonNull(activity);
    }
}
