package app.base.resource;

/**
 * Callback of a resource download queued on {@link AppContextHolder}. It is called with the
 * download's state once the download has ended, on the download worker thread.
 */
public interface FrameData {
    void onFrame(FrameState state);
}
