package app.animation.task.video.scheduler;

import java.util.List;

public class RequestList<T> {
    public List<ImageRequest<T>> images;
    public ResponseCallback<T> callback;
    public int count;
    /**
     * Milliseconds until the scheduler reports the list timed out.
     */
    public int timeout;
    /**
     * Set by the scheduler's timeout message; volatile so that other threads see it.
     */
    public volatile boolean timedOut = false;
}
