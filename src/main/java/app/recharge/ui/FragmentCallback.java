/*
 * Forwards a recharge fragment's success, failure and close events to the owning dialog. It sends
 * results to the dialog's callback when one is set, and dismisses the dialog on close.
 */
package app.recharge.ui;

import com.torrovex.money.view.BaseRechargeFragment;
import com.torrovex.money.view.RechargeDialog;

public class FragmentCallback implements BaseRechargeFragment.RechargeResultCallback {
   public final RechargeDialog dialog;

   public FragmentCallback(RechargeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onSuccess(int amount, long currency) {
      if (this.dialog.callback != null) {
         // Both numbers are passed as decimal strings, for example amount 100 becomes "100".
         this.dialog.callback.onRechargeSuccess(String.valueOf(amount), String.valueOf(currency));
      }
   }

   @Override
   public void onFailure(int code, String message) {
      if (this.dialog.callback != null) {
         // The listener takes the code and no elapsed time; the message is not passed on.
         this.dialog.callback.onRechargeFailed(code, 0L);
      }
   }

   @Override
   public void onClose() {
      // The dialog is dismissed only while its host activity exists and is neither finishing nor
      // destroyed.
      if (this.dialog.hostActivity != null && !this.dialog.hostActivity.isFinishing() && !this.dialog.hostActivity.isDestroyed()) {
         this.dialog.dismiss();
      }
   }
}
