package app.core.update;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the package installer for a downloaded update on the main thread. A failed start is
 * only printed.
 */
public class InstallLauncher implements Runnable {

    public final Activity activity;
    public final Intent intent;

    public InstallLauncher(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
