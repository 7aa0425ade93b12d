package app.room.bottombutton.fold.admin;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.bottombutton.fold.admin.AdminListFra;

import java.util.List;

/**
 * Hands the loaded admin list (null on failure) to the admin list page.
 */
public class AdminListConsumer implements Consumer<List<AdminInfo>> {

    public final AdminListFra fragment;

    public AdminListConsumer(AdminListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<AdminInfo> adminInfo) {
        fragment.updateAdminList(adminInfo);
    }
}
