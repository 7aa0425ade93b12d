/*
 * Closes a MultiButtonDialog on any click and does nothing else.
 */
package app.audio.dialog.click;

import com.app.audio.common.dialog.MultiButtonDialog;

public final class DismissClickListener implements android.view.View.OnClickListener {
    public DismissClickListener(MultiButtonDialog dialog) 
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
     * Set once in the constructor and never replaced.
     */
    public final MultiButtonDialog dialog;
}
