package pay.model;

/**
 * 回调结果类
 */
public class PurchaseData {

    /**
     * 购买结果状态: 成功为0, 否则为错误码
     */
    public int status;

    /**
     * 购买数据, 为{@code List<Purchase>}
     */
    public Object data;
}
