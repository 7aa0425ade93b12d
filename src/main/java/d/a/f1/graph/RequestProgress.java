package d.a.f1.graph;

import android.os.Handler;

import com.app.sdk.loginsdkjar.Request;

/**
 * Upload progress of one request: bytes written so far, bytes expected, and the value last
 * reported. A report goes out each time progress has grown by threshold bytes, or has reached
 * maxProgress.
 */
public class RequestProgress {

    public final Handler handler;
    public final Request request;
    public final long threshold;
    public long progress;
    public long lastReportedProgress;
    public long maxProgress;

    public RequestProgress(Handler handler, Request request) {
        this.handler = handler;
        this.request = request;
        this.threshold = SdkSettings.progressThreshold.get();
    }

    /**
     * Marks the current progress as reported; nothing happens when it has not grown since the
     * last report.
     */
    public void reportProgress() {
        if (progress > lastReportedProgress) {
            lastReportedProgress = progress;
        }
    }
}
