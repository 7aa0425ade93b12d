package app.util.file;

/**
 * Filter for the zego logs gathered by AppUtils.collectDeviceLogs / collectImSdkLogs.
 */
public class ZegoLogCallback extends LogCopyFilter {
    public ZegoLogCallback() {
        super("zego");
    }
}
