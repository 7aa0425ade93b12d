/*
 * Text watcher for the room title or description dialog. It shows a toast once the text reaches
 * the limit for the dialog's type, and it calls the dialog's afterSetup after every edit.
 */
package app.audio.room.host.listener;

import android.text.Editable;
import android.widget.Toast;

import com.app.audio.room.max.presenter.host.RoomContentModifyDialog;
import com.app.livesdk.R;

import app.chance.NoOpTextWatcher;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;

public class RoomContentWatcher extends NoOpTextWatcher {

    public final RoomContentModifyDialog dialog;

    public RoomContentWatcher(RoomContentModifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses >=, so with a limit of 20 the toast shows at the 20th character and again on each
        // later edit while the length stays at 20 or more.
        if (s.length() >= dialog.type.getMaxLength()) {
            ToastUtils.showTextToast(dialog.context,
                    AppUtils.getString2(R.string.room_create_max_len, dialog.type.getMaxLength()),
                    Toast.LENGTH_SHORT);
        }
        // Runs whatever the length is, so the dialog refreshes on every change.
        dialog.afterSetup();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
