/*
 * Runnable that reports main activity for the launch scene, then logs that the report was made.
 */
package app.cache.task;

import app.common.helper.AppUtils;

import com.app.audio.common.report.PChartActiveScene;

public class MainActiveReporter implements Runnable {
    @Override
    public void run() {
        AppUtils.reportMainActive(PChartActiveScene.Launch.getScene());

        app.letter.message.AppUtils.logIfEnabled("mainActiveTracker", " reportMainActive ", true);
    }
}
