/*
 * Per-attempt download outcome: a cancel flag, a code equal to type + 200 (type 5 gives 205), and
 * a size or error value.
 */
package app.update;

public class DownloadStatus {

    public boolean cancelled = false;
    public int code = 0;
    public long size = 0;

    public DownloadListener listener;

    public void setResult(int type, long value, long responseCode, String text) {
        code = type + 200;
        size = value;
    }

}
