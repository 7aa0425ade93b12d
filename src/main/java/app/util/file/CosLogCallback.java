package app.util.file;

/**
 * Filter for the cos.log logs gathered by AppUtils.collectDeviceLogs / collectImSdkLogs.
 */
public class CosLogCallback extends LogCopyFilter {
    public CosLogCallback() {
        super("cos.log");
    }
}
