/*
 * Background job started by CommonTask. It installs the native crash dumper at the application's
 * default path and, on debug builds, starts a report with CommonTask's listener.
 */
package app.startup.task;

import android.app.Application;

import com.app.cdumper.CDumper;

import java.util.Objects;

import app.common.helper.AppUtils;
import app.crash.BuildFlags;
import app.feedback.ping.FeatureFlags;

public class DumperInstallTask implements Runnable {

    public final CommonTask owner;
    public final Application app;

    public DumperInstallTask(CommonTask owner, Application app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public void run() {
        onRun(this.owner, this.app);
    }

    private void onRun(CommonTask owner, Application app) {
        // Throws NullPointerException when no owner was given.
        Objects.requireNonNull(owner);
        int dumperEnable = AppUtils.getConfigInt("jni_crash_reporter", "dumper_enable", 1);
        int infocEnable = AppUtils.getConfigInt("jni_crash_reporter", "infoc_enable", 1);
        CDumper.setDefaultPath(app);
        CDumper.install();
        if (BuildFlags.debug) {
            if (FeatureFlags.enabled) {
                // The first argument is 180000 (3 × 60 × 1000) when FeatureFlags.enabled is set,
                // and 30000 otherwise.
                CDumper.report(3 * 60 * 1000, CommonTask.reportListener);
            } else {
                CDumper.report(30 * 1000, CommonTask.reportListener);
            }
        }
    }
}
