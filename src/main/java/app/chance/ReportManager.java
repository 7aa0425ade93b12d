/*
 * Owns the static queue of pending report events that LogUploader sends and clears, builds the
 * report endpoint URL, and fills event trackers with status or activity values.
 */
package app.chance;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.cache.ContentBuilder;
import app.cache.task.EventTracker;
import app.feedback.ping.ServerUrls;
import app.hostcheck.HostUrls;

public class ReportManager {
    public static String TAG = "d.a.p1.l0";
    public static final LinkedBlockingQueue<Map<String, Object>> eventQueue;
    public static String functionName;

    static {
        Collections.synchronizedSet(new HashSet<>());
        Collections.synchronizedSet(new HashSet<>());
        eventQueue = new LinkedBlockingQueue<>();
        functionName = "lm_fuction";
    }

    /**
     * Only i == 1 gives a URL: the QA host when ServerUrls.networkEnv is set, otherwise the
     * production host, each resolved through HostUrls with "/v1" appended. Any other i gives an
     * empty string, which makes LogUploader skip sending.
     */
    public static String buildBaseUrl(int i) {
        if (i != 1) {
            return "";
        }
        return CommonHelper.appendTwoBuild(new StringBuilder(), ServerUrls.networkEnv ? HostUrls.resolveUrl("http://ldc-qa.example") : HostUrls.resolveUrl("https://ldc.example"), "/v1");
    }

    public static void reportStatus(int status) {
        EventTracker eventTracker = EventTracker.createDefault(functionName);
        eventTracker.setAutoTrackEnabled(false);
        eventTracker.setRetryEnabled(true);
        // The act key carries the caller's status, while the status key below is always set to 0.
        eventTracker.values.put("act", Integer.valueOf(status));
        Objects.requireNonNull(AppContext.appGlobals);
        eventTracker.values.put("status", Integer.valueOf(0));
    }

    public void reportActive(int act, int scene, int length) {
        // Each call builds a new lm_active tracker; acttime uses integer division, so 12345 ms
        // becomes 12 seconds.
        ContentBuilder eventTracker = new EventTracker("lm_active");
        eventTracker.values.put("act", Integer.valueOf(act));
        eventTracker.values.put("scene", Integer.valueOf(scene));
        eventTracker.values.put("length", Integer.valueOf(length));
        // Event time in seconds
        eventTracker.values.put("acttime", Long.valueOf(System.currentTimeMillis() / 1000));
    }
}
