package app.room.bottombutton.fold.admin;

import androidx.core.util.Consumer;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.max.presenter.bottombutton.fold.admin.AdminListFra;
import com.app.common.http.HttpManager;

import app.audio.room.role.RemoveRoleRequest;
import app.audio.room.userrole.ui.BooleanResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirm dialog of removing one admin. The dialog's confirm button reports onDismiss: the admin's
 * role is removed on the server and, on success, the row leaves the list.
 */
public class RemoveAdminDialogListener extends TwoButtonWithTitleDialog.ButtonListener {

    public final AdminListFra fragment;
    public final AdminInfo info;

    public RemoveAdminDialogListener(AdminListFra fragment, AdminInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onDismiss() {
        if (fragment.roleViewModel == null) {
            return;
        }
        BooleanResultCallback callback = new BooleanResultCallback(fragment.roleViewModel, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                if (success) {
                    List<AdminInfo> left = new ArrayList<>(fragment.adapter.items);
                    left.remove(info);
                    fragment.updateAdminList(left);
                }
            }
        });
        HttpManager.getInstance().sendMessage(new RemoveRoleRequest(fragment.roomId, info.uid, callback));
    }
}
