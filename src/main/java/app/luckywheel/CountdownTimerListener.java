package app.luckywheel;

import com.app.game.luckyplate.LuckyTurnPlateDialog;

import app.chance.CountdownTimer;

/**
 * Coupon expiry countdown of the plate dialog: each tick writes the time left into the countdown
 * text; when it runs out the coupons have expired, so the countdown goes and the plate is loaded
 * again quietly to show the coupon count the server now holds.
 */
public final class CountdownTimerListener implements CountdownTimer.CountdownCallback {
    public final LuckyTurnPlateDialog dialog;

    public CountdownTimerListener(LuckyTurnPlateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (dialog.couponCountdownText != null) {
            dialog.couponCountdownText.setText(CountdownTimer.formatTime(millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        dialog.stopCountDownView();
        dialog.loadPlateInfo(false);
    }
}
