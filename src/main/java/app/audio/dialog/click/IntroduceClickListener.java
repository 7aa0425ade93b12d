/*
 * Dismisses a StarlightIntroduceDialog when its button is clicked.
 */
package app.audio.dialog.click;

import com.app.audio.common.dialog.StarlightIntroduceDialog;

import app.wallet.starlight.StarlightIntroDialogListener;

public final class IntroduceClickListener implements android.view.View.OnClickListener {
    public IntroduceClickListener(StarlightIntroduceDialog dialog) 
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        if(dialog.listener != null)
        {
            // A set listener must be a StarlightIntroDialogListener. Another type throws
            // ClassCastException before dismissal.
            StarlightIntroDialogListener listener = (StarlightIntroDialogListener)dialog.listener;
        }
        dialog.dismiss();
    }

    public final StarlightIntroduceDialog dialog;
}
