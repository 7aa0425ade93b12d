/*
 * Wraps a click listener so that each click first runs it and then dismisses the given dialog; if
 * the wrapped listener throws, the dismiss is not reached.
 */
package app.chance;

import android.view.View;

import app.dialog.core.PopupDialog;

public final class DismissChainClickListener implements View.OnClickListener {
   public final View.OnClickListener listener;
   public final PopupDialog dialog;

   public DismissChainClickListener(View.OnClickListener listener, PopupDialog dialog) {
      this.listener = listener;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      View.OnClickListener listener = this.listener;
      PopupDialog dialog = this.dialog;
      listener.onClick(view);
      dialog.dismiss();
   }
}
