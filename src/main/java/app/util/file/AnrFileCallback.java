package app.util.file;

/**
 * Filter for the anr logs gathered by AppUtils.collectDeviceLogs / collectImSdkLogs.
 */
public class AnrFileCallback extends LogCopyFilter {
    public AnrFileCallback() {
        super("anr");
    }
}
