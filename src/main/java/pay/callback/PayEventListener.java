package pay.callback;

import pay.core.process.PayOrderInfo;

/**
 * The server side of a payment, as the process manager calls it: create the order, submit the
 * purchase and consume it. Each returns 0 when the request was sent.
 */
public interface PayEventListener {
    int startPayment(boolean start, PayOrderInfo goodsInfo, PurchaseCallback callback);

    int checkPayment(boolean start, PayOrderInfo goodsInfo, PurchaseCallback callback);

    int submitPurchase(boolean start, PayOrderInfo goodsInfo, PurchaseCallback callback);

    int consumeOrder(boolean start, PayOrderInfo goodsInfo, PurchaseCallback callback);
}
