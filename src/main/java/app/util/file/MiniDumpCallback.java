package app.util.file;

/**
 * Filter for the minidump logs gathered by AppUtils.collectDeviceLogs / collectImSdkLogs.
 */
public class MiniDumpCallback extends LogCopyFilter {
    public MiniDumpCallback() {
        super("minidump");
    }
}
