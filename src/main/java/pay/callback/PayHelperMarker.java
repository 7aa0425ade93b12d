package pay.callback;

/**
 * 支付助手:标记
 */
public interface PayHelperMarker {

}
