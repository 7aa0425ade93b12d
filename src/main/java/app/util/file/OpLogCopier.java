package app.util.file;

/**
 * Filter for the op.log logs gathered by AppUtils.collectDeviceLogs / collectImSdkLogs.
 */
public class OpLogCopier extends LogCopyFilter {
    public OpLogCopier() {
        super("op.log");
    }
}
