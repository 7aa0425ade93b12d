/*
 * Closes a TwoButtonWithTitleContentDialog on click, with no callback and no use of the clicked
 * view.
 */
package app.audio.dialog.click;

import com.app.audio.common.dialog.TwoButtonWithTitleContentDialog;

public final class TwoButtonDismissListener implements android.view.View.OnClickListener {
    public TwoButtonDismissListener(TwoButtonWithTitleContentDialog dialog) 
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        dialog.dismiss();
    }

    public final TwoButtonWithTitleContentDialog dialog;
}
