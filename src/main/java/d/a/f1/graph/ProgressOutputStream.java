/*
 * Discards written data and only measures it. Bytes are added to the maxProgress of the current
 * request's RequestProgress, which is created on first use, and to an overall int total. Its map
 * has the same shape as the one ProgressFilterStream reads per-request state from.
 */
package d.a.f1.graph;

import android.os.Handler;

import com.app.sdk.loginsdkjar.Request;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ProgressOutputStream extends OutputStream implements RequestAware {
    public Request request;
    public RequestProgress state;
    public int totalBytes;
    public final Map<Request, RequestProgress> requestProgressMap = new HashMap<>();
    public final Handler handler;

    public ProgressOutputStream(Handler handler) {
        this.handler = handler;
    }

    @Override // lib.feature.loginsdk.graph.RequestAware
    public void setRequest(Request request) {
        this.request = request;
        this.state = request != null ? this.requestProgressMap.get(request) : null;
    }

    public void addBytes(long bytes) {
        // The first bytes for a request with no entry create and store one, keyed by the current
        // request, which a HashMap allows to be null.
        if (this.state == null) {
            RequestProgress requestProgress = new RequestProgress(this.handler, this.request);
            this.state = requestProgress;
            this.requestProgressMap.put(this.request, requestProgress);
        }
        RequestProgress currentProgress = this.state;
        currentProgress.maxProgress += bytes;
        this.totalBytes = (int) (this.totalBytes + bytes);
    }

    @Override // java.io.OutputStream
    public void write(byte[] buffer) {
        addBytes(buffer.length);
    }

    @Override // java.io.OutputStream
    public void write(byte[] buffer, int offset, int length) {
        addBytes(length);
    }

    @Override // java.io.OutputStream
    public void write(int oneByte) {
        addBytes(1L);
    }
}
