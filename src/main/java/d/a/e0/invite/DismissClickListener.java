/*
 * Click handler that dismisses the invite dialog it was built with, whichever view was clicked.
 */
package d.a.e0.invite;

import android.view.View;

import com.app.homepage.view.RoomInviteDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final RoomInviteDialog dialog;


    public DismissClickListener(RoomInviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
