/*
 * Callbacks that a recharge flow uses to report gold balance changes, login changes, payment
 * results, errors and detailed success data.
 */
package app.recharge.callback;

import app.recharge.PayOrderState;
import app.recharge.billing.PayData;

public interface PayResultCallback {
    void onGoldUpdate(boolean success, int gold, int extraCnt, String msg);
    void onLoginChange(boolean login, String openId);
    void onPayResult(boolean success, boolean finish, String msg);
    void onError(String msg, int code);
    void onPaySuccessDetail(boolean isFinancialOrder, PayData payData, int pollOrderStatus, String payMgs, PayOrderState orderState);
}
