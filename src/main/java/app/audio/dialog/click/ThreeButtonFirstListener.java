/*
 * Routes the first button of a ThreeButtonDialog to the handler's primary-click callback, then
 * dismisses the dialog.
 */
package app.audio.dialog.click;

import com.app.audio.common.dialog.ThreeButtonDialog;

import app.config.ThreeButtonHandler;

public final class ThreeButtonFirstListener implements android.view.View.OnClickListener {
    public ThreeButtonFirstListener(ThreeButtonDialog dialog) 
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        if(dialog.listener != null)
        {
            ThreeButtonHandler handler = (ThreeButtonHandler)dialog.listener;
            // The callback gets a new View built from the handler's context, not the view that was
            // clicked.
            handler.callback.onPrimaryClick(new android.view.View(handler.context));
        }
        dialog.dismiss();
    }

    public final ThreeButtonDialog dialog;
}
