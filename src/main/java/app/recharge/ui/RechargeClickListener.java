/*
 * On each click, tells the recharge fragment's presenter to handle it.
 */
package app.recharge.ui;

import android.view.View;

import com.torrovex.money.view.RechargeFragment;

public final class RechargeClickListener implements View.OnClickListener {
    public final RechargeFragment fragment;

    public RechargeClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.presenter.handleClick();
    }
}
