package app.update;

/**
 * Told how an update download ended.
 */
public interface DownloadListener {

    /**
     * The package is downloaded and checked; path is where it lies.
     */
    void onSuccess(UpdateInfo updateInfo, String path);

    /**
     * cancelled is true when the download was stopped by the user. code says which step failed,
     * value1 and value2 carry that step's numbers, and message any detail.
     */
    void onError(boolean cancelled, int code, long value1, long value2, String message);
}
