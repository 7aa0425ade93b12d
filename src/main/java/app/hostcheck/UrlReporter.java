/*
 * Entry point for URL outcome reports; each report is handed to a background executor as a
 * UrlHostReportTask.
 */
package app.hostcheck;

import app.toast.BackgroundExecutor;
import kotlin.jvm.internal.Intrinsics;

import java.net.URL;

public class UrlReporter {
    public static final UrlReporter INSTANCE = new UrlReporter();
    public Listener listener;

    public interface Listener {
    }

    /**
     * Reports are dropped while no listener is set. A null result makes the null check throw
     * before anything is queued.
     */
    public void reportUrl(URL url, Boolean result) {

        if (this.listener != null) {
            DefaultListener listener = (DefaultListener) this.listener;
            HostCheckManager checkManager = HostCheckManager.INSTANCE;

            Intrinsics.checkNotNullExpressionValue(result, "result");

            BackgroundExecutor.execute(new UrlHostReportTask(url, result));
        }
    }
}
