/*
 * Dismisses a OneButtonWithTitleContentDialog3 when its button is clicked.
 */
package app.audio.dialog.click;

import com.app.audio.common.dialog.OneButtonWithTitleContentDialog3;

import app.room.bottombutton.fold.admin.AdminHintDialogListener;

public final class ContentClickListener implements android.view.View.OnClickListener {
    public ContentClickListener(OneButtonWithTitleContentDialog3 dialog) 
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        if(dialog.listener != null)
        {
            // A set listener must be an AdminHintDialogListener. Any other type throws
            // ClassCastException here, before the dialog is dismissed.
            AdminHintDialogListener listener = (AdminHintDialogListener)dialog.listener;
        }
        dialog.dismiss();
    }

    public final OneButtonWithTitleContentDialog3 dialog;
}
