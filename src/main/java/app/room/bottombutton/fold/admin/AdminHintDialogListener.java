package app.room.bottombutton.fold.admin;

import com.app.audio.common.dialog.OneButtonWithTitleContentDialog3;
import com.app.audio.room.max.presenter.bottombutton.fold.admin.AdminListFra;

/**
 * Listener of the dialog that explains what an admin may do; its one button only closes it.
 */
public class AdminHintDialogListener extends OneButtonWithTitleContentDialog3.OnButtonClickListener {

    public final AdminListFra fragment;

    public AdminHintDialogListener(AdminListFra fragment) {
        this.fragment = fragment;
    }
}
