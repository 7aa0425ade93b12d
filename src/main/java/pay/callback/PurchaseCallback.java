package pay.callback;

import pay.core.process.PayOrderInfo;

/**
 * GOOGLE PLAY 回调接口
 */
public interface PurchaseCallback {

    /**
     * 购买结果回调
     *
     * @param query      是否为查询结果
     * @param returnData 订单信息
     */
    int purchase(boolean query, PayOrderInfo returnData);

    /**
     * 错误回调
     */
    void onError(int code, String error);

    /**
     * 消耗订单
     */
    int consumesOrder();

}
