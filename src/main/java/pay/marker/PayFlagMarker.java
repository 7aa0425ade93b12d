package pay.marker;

/**
 * 支付流程标识:标记
 */
public interface PayFlagMarker {

}
