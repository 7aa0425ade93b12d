package pay.callback;

/**
 * 支付额外信息:标记
 */
public interface PayExtraMarker {
}
