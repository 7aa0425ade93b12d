package app.room.bottombutton.fold.admin;

import com.app.audio.room.max.presenter.bottombutton.fold.admin.AdminAdapter;
import com.app.audio.room.max.presenter.bottombutton.fold.admin.AdminListFra;

/**
 * Ties the admin rows to the page that shows them.
 */
public class AdminAdapterListener implements AdminAdapter.AdminActionListener {

    public final AdminListFra fragment;

    public AdminAdapterListener(AdminListFra fragment) {
        this.fragment = fragment;
    }
}
