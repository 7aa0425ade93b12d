/*
 * Click listener whose only effect is to dismiss the dialog it was built with; the clicked view is
 * ignored.
 */
package app.chance;

import android.view.View;

import app.dialog.core.PopupDialog;

public final class DismissClickListener implements View.OnClickListener {
   public final PopupDialog dialog;

   public DismissClickListener(PopupDialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
