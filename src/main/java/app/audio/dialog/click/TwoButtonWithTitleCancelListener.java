/*
 * On click, calls onDismiss on the dialog's listener if one is set, then dismisses the dialog.
 */
package app.audio.dialog.click;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;

public final class TwoButtonWithTitleCancelListener implements android.view.View.OnClickListener {
    public TwoButtonWithTitleCancelListener(TwoButtonWithTitleDialog dialog) 
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        // The listener's onDismiss runs before the dialog closes.
        if(dialog.listener != null)
            dialog.listener.onDismiss();
        dialog.dismiss();
    }

    public final TwoButtonWithTitleDialog dialog;
}
