/*
 * Turns the two outcomes of a recharge dialog into one Boolean for the caller: success reports
 * true and failure reports false.
 */
package app.room.dialogs;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.recharge.LiveRechargePresenter;
import com.torrovex.money.BaseRechargeDialog;

public class RechargeResultCallback implements BaseRechargeDialog.RechargeCallback {
    public final Consumer<Boolean> callback;

    public RechargeResultCallback(LiveRechargePresenter presenter, Consumer<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onRechargeSuccess(String type, String pay_channel) {
        // A null consumer is allowed; the result is then dropped with no error.
        if (callback != null) {
            // Only the outcome is passed on; the payment type and channel are not forwarded.
            callback.accept(true);
        }
    }

    @Override
    public void onRechargeFailed(int code, long spendTime) {
        if (callback != null) {
            // The failure code and the time spent are not forwarded either.
            callback.accept(false);
        }
    }
}
