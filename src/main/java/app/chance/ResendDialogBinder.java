/*
 * When the resend dialog's view is created, the cancel button is bound to close the dialog, and
 * the confirm button to run the supplied listener and then close it, via DismissClickListener and
 * DismissChainClickListener.
 */
package app.chance;

import android.view.View;

import app.dialog.core.PopupDialog;
import com.nujoom.live.R;

public final class ResendDialogBinder implements PopupDialog.OnViewCreatedListener {
   public final View.OnClickListener clickListener;

   public ResendDialogBinder(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void onViewCreated(PopupDialog dialog, View view) {
      View.OnClickListener listener = this.clickListener;
      view.findViewById(R.id.tv_cancel_resend).setOnClickListener(new DismissClickListener(dialog));
      view.findViewById(R.id.tv_confirm_resend).setOnClickListener(new DismissChainClickListener(listener, dialog));
   }
}
