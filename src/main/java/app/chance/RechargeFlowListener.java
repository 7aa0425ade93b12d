/*
 * Connects the recharge channel manager to a host activity: a fragment handed to showFragment is
 * first passed to the target when it is a GarteViaListener, given a result callback that forwards
 * success to the same target, and placed over the activity's content view with the product id as
 * its argument. The page type is always PAGE_EMPTY and loading changes are ignored.
 */
package app.chance;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.torrovex.money.view.BaseRechargeFragment;
import com.torrovex.money.view.RechargePageType;

import app.gartevia.GarteViaListener;
import app.recharge.RechargeChannelManager;

public class RechargeFlowListener implements RechargeChannelManager.RechargeListener {
    public final FragmentActivity hostActivity;
    public final Object target;
    public final String productId;

    public RechargeFlowListener(AppServiceImpl mainshowRechargeDialog, FragmentActivity activity, Object target, String productId) {
        this.hostActivity = activity;
        this.target = target;
        this.productId = productId;
    }

    @Override
    public RechargePageType getPageType() {
        return RechargePageType.PAGE_EMPTY;
    }

    @Override
    public void setLoading(boolean showLoading) {

    }

    @Override
    public void showFragment(BaseRechargeFragment fragment) {
        // No transaction is started when the activity is finishing or destroyed, and then the
        // target is not told either.
        if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity
                .isDestroyed()) {
            if (target instanceof GarteViaListener) {
                ((GarteViaListener) target).onResult(fragment);
            }
            fragment.callback = new RechargeFragmentListener(this);
            FragmentTransaction ft = hostActivity.getSupportFragmentManager()
                    .beginTransaction();
            Bundle mBundle = new Bundle();
            mBundle.putString("gartevia_productId", productId);
            fragment.setArguments(mBundle);
            ft.replace(android.R.id.content, fragment);
            // Adding to the back stack lets Back remove the fragment and show the previous
            // content.
            ft.addToBackStack(null);
            // Allowing state loss lets the commit run even after the activity saved its state, in
            // which case this transaction is not restored.
            ft.commitAllowingStateLoss();
        }
    }
}
