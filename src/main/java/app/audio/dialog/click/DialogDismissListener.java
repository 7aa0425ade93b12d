/*
 * Closes a OneButtonWithTitleContentDialog2 on click, ignoring the clicked view and any listener
 * on the dialog.
 */
package app.audio.dialog.click;

import com.app.audio.common.dialog.OneButtonWithTitleContentDialog2;

public final class DialogDismissListener implements android.view.View.OnClickListener {
    public DialogDismissListener(OneButtonWithTitleContentDialog2 dialog) 
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        dialog.dismiss();
    }

    /**
     * The dialog to close, fixed at construction.
     */
    public final OneButtonWithTitleContentDialog2 dialog;
}
