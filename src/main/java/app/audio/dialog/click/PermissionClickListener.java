/*
 * On click, opens the app's system settings from the activity of the listener's beam control,
 * passing 4 unchanged, then dismisses the dialog.
 */
package app.audio.dialog.click;

import com.app.audio.common.dialog.OneButtonWithTitleContentDialog2;
import com.app.util.PermissionUtil;

import app.beam.presenter.DenyDialogListener;

public final class PermissionClickListener implements android.view.View.OnClickListener {
    public PermissionClickListener(OneButtonWithTitleContentDialog2 dialog) 
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        // The listener must be a DenyDialogListener. With no listener, the click only dismisses.
        if(dialog.listener != null)
            PermissionUtil.openAppSettings(((DenyDialogListener)dialog.listener).beamControl.activity, 4);
        dialog.dismiss();
    }

    public final OneButtonWithTitleContentDialog2 dialog;
}
