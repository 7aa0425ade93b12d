package d.a.f1.graph;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The progress listeners of one batch of requests.
 */
public class ProgressListenerHolder {

    public interface ProgressListener {
    }

    /**
     * Told the total bytes written so far and the expected total each time the stream flushes
     * its progress.
     */
    public interface FlushListener extends ProgressListener {
        void onFlush(ProgressListenerHolder holder, long bytesWritten, long total);
    }

    public final List<ProgressListener> listeners = new CopyOnWriteArrayList<ProgressListener>();
}
