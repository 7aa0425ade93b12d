package app.guide.callback;

/**
 * DialogShowListener calls this with the current step index whenever the dialog shows.
 */
public interface ProgressListener {
    /**
     * 有进度改变时触发
     *
     * @param current current step index
     */
    void onProgress(int current);
}
