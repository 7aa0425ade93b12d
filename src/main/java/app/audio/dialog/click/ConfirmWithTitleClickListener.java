/*
 * Handles the single button of a titled content dialog. When a listener is set, it notifies the
 * recharge fragment's close callback, then dismisses the dialog.
 */
package app.audio.dialog.click;

import com.app.audio.common.dialog.OneButtonWithTitleContentDialog;
import com.torrovex.money.view.BaseRechargeFragment;

public final class ConfirmWithTitleClickListener implements android.view.View.OnClickListener {
    public ConfirmWithTitleClickListener(OneButtonWithTitleContentDialog dialog) 
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        if(dialog.listener != null)
        {
            // The listener must be a BaseRechargeFragment.CloseClickListener, and the cast is how
            // the code reaches its fragment.
            BaseRechargeFragment fragment = ((BaseRechargeFragment.CloseClickListener)dialog.listener).fragment;
            if(fragment.callback != null)
                fragment.callback.onClose();
        }
        // Dismissal runs whether or not a callback fired.
        dialog.dismiss();
    }

    public final OneButtonWithTitleContentDialog dialog;
}
