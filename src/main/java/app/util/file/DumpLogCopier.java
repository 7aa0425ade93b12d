package app.util.file;

/**
 * Filter for the dump logs gathered by AppUtils.collectDeviceLogs / collectImSdkLogs.
 */
public class DumpLogCopier extends LogCopyFilter {
    public DumpLogCopier() {
        super("dump");
    }
}
