/*
 * Runnable that shows or hides the recharge page's overlay according to the flag given at
 * construction, reading the page view from the listener's presenter only when it runs.
 */
package app.recharge;

import com.torrovex.money.RechargePresenter;
import com.torrovex.money.view.BaseRechargeFragment;
import app.recharge.ui.RechargeListener;

public final class FragmentStateRunnable implements Runnable {

    public final RechargePresenter.PayListener holder;
    public final boolean flag;

    public FragmentStateRunnable(RechargePresenter.PayListener presenter, boolean flag) {
        holder = presenter;
        this.flag = flag;
    }

    @Override
    public final void run() {
        RechargePresenter.PayListener holder = this.holder;
        boolean flag = this.flag;

        RechargeListener pageView = holder.presenter.pageView;
        // Does nothing when the page view is gone; otherwise the page view must be a
        // BaseRechargeFragment, or the cast throws ClassCastException.
        if(pageView != null)
            ((BaseRechargeFragment) pageView).setOverlayVisible(flag);
    }
}
