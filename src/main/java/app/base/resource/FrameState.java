package app.base.resource;

/**
 * State of one resource download, as reported to a {@link FrameData}.
 */
public class FrameState {
    public static final int STATE_STARTED = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;

    /** The resource url. */
    public final String url;
    /** The download key; downloads are keyed by their url. */
    public final String key;
    /** Local folder (or file, for a download with its own save path) of the resource. */
    public final String filePath;
    public final int state;

    public FrameState(String url, String filePath, int state) {
        this.url = url;
        this.key = url;
        this.filePath = filePath;
        this.state = state;
    }

    /** True once the download has ended, successfully or not. */
    public boolean isFinished() {
        return state == STATE_SUCCESS || state == STATE_FAILED;
    }

    public boolean isSuccess() {
        return state == STATE_SUCCESS;
    }

    public boolean isFailed() {
        return state == STATE_FAILED;
    }

    /** True when the resource is on disk and can be used. */
    public boolean isReady() {
        return isSuccess();
    }

    @Override
    public String toString() {
        return "FrameState{url=" + url + ", filePath=" + filePath + ", state=" + state + "}";
    }
}
