/*
 * Links the recharge channel manager to a recharge dialog. It reports the page type, shows or
 * hides the dialog's progress view, and swaps recharge fragments into the dialog's container.
 */
package app.recharge.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.torrovex.money.view.BaseRechargeFragment;
import com.torrovex.money.view.RechargeDialog;
import com.torrovex.money.view.RechargePageType;
import com.nujoom.live.R;

import app.recharge.RechargeChannelManager;

public class RechargeDialogHost implements RechargeChannelManager.RechargeListener {
   public final RechargeDialog dialog;

   public RechargeDialogHost(RechargeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public RechargePageType getPageType() {
      return this.dialog.pageType;
   }

   @Override
   public void setLoading(boolean loading) {
      if (this.dialog.progressView != null) {
         // A hidden spinner is GONE, so it takes no layout space.
         this.dialog.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
      }
   }

   @Override
   public void showFragment(BaseRechargeFragment fragment) {
      // The fragment and its callback are set up before the activity check, so the dialog keeps a
      // reference even when no transaction is run.
      this.dialog.rechargeFragment = fragment;
      fragment.callback = new FragmentCallback(dialog);

      if (this.dialog.hostActivity != null && !this.dialog.hostActivity.isFinishing() && !this.dialog.hostActivity.isDestroyed()) {
         FragmentTransaction tx = this.dialog.getChildFragmentManager().beginTransaction();
         tx.replace(R.id.fragment_container, fragment);
         // Adding to the back stack lets back navigation return to the previous recharge fragment.
         tx.addToBackStack(null);
         // This commit does not throw if the activity has already saved its state, but the change
         // may be lost on restore.
         tx.commitAllowingStateLoss();
      }
   }
}
