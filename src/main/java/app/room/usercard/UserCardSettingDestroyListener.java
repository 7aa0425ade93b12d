/*
 * When the user card settings popup is destroyed, clears every pending callback and message on the
 * dialog's main handler, so nothing posted earlier runs after the popup is gone.
 */
package app.room.usercard;

import app.dialog.core.PopupDialog;

import com.app.audio.room.dialog.UserCardSettingDialog;

public final class UserCardSettingDestroyListener implements PopupDialog.OnDestroyListener {
    public final UserCardSettingDialog dialog;

    @Override
    public final void onDestroy(final PopupDialog popupDialog) {
        final UserCardSettingDialog cardDialog = this.dialog;
        cardDialog.mainHandler.removeCallbacksAndMessages(null);
    }

    public UserCardSettingDestroyListener(final UserCardSettingDialog dialog) {
        this.dialog = dialog;
    }
}
