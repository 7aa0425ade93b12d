/*
 * On click, calls onCancel on the dialog's listener if one is set, then dismisses the dialog.
 */
package app.audio.dialog.click;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;

public final class TwoButtonWithTitleConfirmListener implements android.view.View.OnClickListener {
    public TwoButtonWithTitleConfirmListener(TwoButtonWithTitleDialog dialog) 
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        // The listener's onCancel runs before the dialog closes.
        if(dialog.listener != null)
            dialog.listener.onCancel();
        dialog.dismiss();
    }

    public final TwoButtonWithTitleDialog dialog;
}
