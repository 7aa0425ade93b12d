package pay.model;

/**
 * 支付结果
 */
public class PayResult {

    /**
     * 结果码
     */
    public int resultCode;

    /**
     * 订单ID
     */
    public String orderId;

    /**
     * 购买凭证
     */
    public String token;

    /**
     * 附加数据
     */
    public Object data;
}
