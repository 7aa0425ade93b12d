/*
 * Accepts recharge success and failure callbacks but does nothing with either; the service passed
 * in is not kept.
 */
package app.chance;

import com.torrovex.money.BaseRechargeDialog;

public class RechargeDialogListener implements BaseRechargeDialog.RechargeCallback {

    public RechargeDialogListener(AppServiceImpl appServiceImpl) {
    }

    @Override
    public void onRechargeSuccess(String productId, String transactionId) {
    }

    @Override
    public void onRechargeFailed(int type, long timestamp) {
    }
}
