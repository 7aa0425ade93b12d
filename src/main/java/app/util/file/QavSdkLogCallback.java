package app.util.file;

/**
 * Filter for the qavsdk logs gathered by AppUtils.collectDeviceLogs / collectImSdkLogs.
 */
public class QavSdkLogCallback extends LogCopyFilter {
    public QavSdkLogCallback() {
        super("qavsdk");
    }
}
