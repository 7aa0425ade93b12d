/*
 * Reacts to a (success, uid) pair. Success removes that user from the adapter and shows the empty
 * state once no items remain; failure shows a network-error toast.
 */
package app.room.beam.apply.ui;

import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.app.audio.room.max.auth.presenter.apply.BeamApplyListDialog;
import com.app.livesdk.R;

import app.toast.ToastUtils;

public class ApplyNetObserver implements Observer {
    public final BeamApplyListDialog dialog;

    public ApplyNetObserver(BeamApplyListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object o) {
        Pair<Boolean, String> pair = (Pair<Boolean, String>) o;
        if (pair.first) {
            String uid = pair.second;
            dialog.adapter.removeUser(uid);

            // The emptiness check runs after removal, so removing the last user, for example going
            // from 1 item to 0, is what switches the empty view on.
            if (dialog.adapter.items.size() == 0) {
                BeamApplyListDialog.updateEmptyState(dialog, true);
            }
        } else {
            ToastUtils.showResToast(dialog.getContext(), R.string.net_err, Toast.LENGTH_SHORT);
        }
    }
}
