package app.chance;

import app.gartevia.GarteViaListener;
import com.torrovex.money.view.BaseRechargeFragment;

/**
 * Only a successful recharge reaches the target, and only when the target is a
 * GarteViaListener. Close and failure do nothing.
 */
public class RechargeFragmentListener implements BaseRechargeFragment.RechargeResultCallback {
    public final RechargeFlowListener outer;

    public RechargeFragmentListener(RechargeFlowListener mainRechargeFlowListener) {
        this.outer = mainRechargeFlowListener;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onFailure(int result, String orderId) {

    }

    @Override
    public void onSuccess(int diamonds, long countdownEndTimestamp) {
        if (outer.target instanceof GarteViaListener) {
            ((GarteViaListener) outer.target).onCountdown(diamonds, countdownEndTimestamp);
        }
    }
}
