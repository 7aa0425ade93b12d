package app.util.file;

/**
 * Filter for the imsdk logs gathered by AppUtils.collectDeviceLogs / collectImSdkLogs.
 */
public class ImSdkLogCallback extends LogCopyFilter {
    public ImSdkLogCallback() {
        super("imsdk");
    }
}
