package app.util.file;

/**
 * Filter for the cmim.log logs gathered by AppUtils.collectDeviceLogs / collectImSdkLogs.
 */
public class CmimLogCallback extends LogCopyFilter {
    public CmimLogCallback() {
        super("cmim.log");
    }
}
