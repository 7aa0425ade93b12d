package app.util.file;

/**
 * Filter for the linkv logs gathered by AppUtils.collectDeviceLogs / collectImSdkLogs.
 */
public class LinkvLogCallback extends LogCopyFilter {
    public LinkvLogCallback() {
        super("linkv");
    }
}
