/*
 * Runnable that, when run, asks the listener's presenter to schedule its delayed step with a delay
 * of 500.
 */
package app.recharge;

import com.torrovex.money.RechargePresenter;

public final class DelayedRefreshRunnable implements Runnable {

    public final RechargePresenter.PayListener holder;

    public DelayedRefreshRunnable(RechargePresenter.PayListener presenter) {
        holder = presenter;
    }

    @Override
    public final void run() {
        holder.presenter.scheduleDelayed(500);
    }
}
