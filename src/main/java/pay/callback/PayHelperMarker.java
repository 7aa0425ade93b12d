package pay.callback;

/**
 * 支付助手:标记
 */
public interface PayHelperMarker {
    /** Reports an error of the pay process: its type, detail code and cause. */
    void onError(int type, int info, String cause);

}
