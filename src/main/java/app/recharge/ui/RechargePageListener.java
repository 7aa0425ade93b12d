/*
 * Events from a recharge page: showing list results, closing, refreshing and successful payment.
 */
package app.recharge.ui;

import app.recharge.ListResult;

public interface RechargePageListener {
    void showPage(ListResult result, boolean isVip);
    void onClose();
    void onRefresh();
    //充值成功
    void onPaySuccess(int payAmount, long currency);
}
