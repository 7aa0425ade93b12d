package app.gift.anim.video.request;

import java.util.List;

public class ImageRequestBatch <T>{
    public int size;
    public List<ImageRequest<T>> requests;
    public BatchListener<T> listener;
    /** Time the whole batch may take, in milliseconds. */
    public int timeout;
    /**
     * Volatile because the timeout sets it on the handler thread, while load callbacks read it
     * from other threads.
     */
    public volatile boolean cancelled = false;
}
