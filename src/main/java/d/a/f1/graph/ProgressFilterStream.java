/*
 * Forwards writes to the wrapped stream and counts their bytes at two levels. One level is the
 * RequestProgress of the request chosen by setRequest from the shared map; the other is the
 * FlushListeners in the listener holder. Each write reaches the wrapped stream before addBytes
 * counts it, and close reports every request and flushes once more.
 */
package d.a.f1.graph;

import com.app.sdk.loginsdkjar.Request;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

public class ProgressFilterStream extends FilterOutputStream implements RequestAware {
    public final ProgressListenerHolder listenerHolder;
    public final Map<Request, RequestProgress> requestStates;
    public long lastFlushed;
    public long bytesWritten;
    /**
     * Expected total; reaching it forces a flush, and it is passed to flush listeners.
     */
    public long threshold;
    public Request request;
    public RequestProgress state;
    /**
     * Byte growth needed between ordinary flushes, read once from SDK settings.
     */
    public final long interval;

    public ProgressFilterStream(OutputStream outputStream, ProgressListenerHolder progressListenerHolder, Map<Request, RequestProgress> requestStates, long threshold) {
        super(outputStream);
        this.listenerHolder = progressListenerHolder;
        this.requestStates = requestStates;
        this.threshold = threshold;
        this.interval = SdkSettings.progressThreshold.get();
    }

    /**
     * With an interval of 8192 and lastFlushed at 0, two writes of 5000 bytes flush only on the
     * second, at 10000; flushProgress then sets lastFlushed to 10000.
     */
    public final void addBytes(long bytes) {
        RequestProgress requestProgress = this.state;
        if (requestProgress != null) {
            long newProgress = requestProgress.progress + bytes;
            requestProgress.progress = newProgress;
            // The same rule applies per request, using that request's threshold and maxProgress; a
            // null state skips only this part.
            if (newProgress >= requestProgress.lastReportedProgress + requestProgress.threshold || newProgress >= requestProgress.maxProgress) {
                requestProgress.reportProgress();
            }
        }
        long newBytesWritten = this.bytesWritten + bytes;
        this.bytesWritten = newBytesWritten;
        if (newBytesWritten >= this.lastFlushed + this.interval || newBytesWritten >= this.threshold) {
            flushProgress();
        }
    }

    public final boolean checkRequest() throws IOException {
        return false;
    }

    @Override // java.io.FilterOutputStream, java.io.Closeable, java.io.Flushable, java.lang.AutoCloseable
    public void close() throws IOException {
        super.close();
        // Every request is reported unconditionally, then listeners are flushed; neither happens
        // if super.close throws.
        Iterator<RequestProgress> it = this.requestStates.values().iterator();
        while (it.hasNext()) {
            it.next().reportProgress();
        }
        flushProgress();
    }

    public final void flushProgress() {
        // Without growth since the last flush, no listener is notified.
        if (this.bytesWritten > this.lastFlushed) {
            Iterator it = this.listenerHolder.listeners.iterator();
            while (it.hasNext()) {
                ProgressListenerHolder.ProgressListener progressListener = (ProgressListenerHolder.ProgressListener) it.next();
                // Listeners of other types in the holder are skipped.
                if (progressListener instanceof ProgressListenerHolder.FlushListener) {
                    ((ProgressListenerHolder.FlushListener) progressListener).onFlush(this.listenerHolder, this.bytesWritten, this.threshold);
                }
            }
            this.lastFlushed = this.bytesWritten;
        }
    }

    @Override // lib.feature.loginsdk.graph.RequestAware
    public void setRequest(Request request) {
        // A request absent from the map leaves state null, so only the totals count for it.
        this.state = request != null ? this.requestStates.get(request) : null;
        this.request = request;
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(byte[] buffer) throws IOException {
        checkRequest();
        this.out.write(buffer);
        addBytes(buffer.length);
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(byte[] buffer, int offset, int length) throws IOException {
        checkRequest();
        // Calling out directly, rather than super.write, keeps this a single bulk write and counts
        // length once; FilterOutputStream would run super.write as one write(int) per byte.
        this.out.write(buffer, offset, length);
        addBytes(length);
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(int oneByte) throws IOException {
        checkRequest();
        this.out.write(oneByte);
        addBytes(1L);
    }
}
