/*
 * Applies a (response code, uid) pair. Success removes the user from the adapter and shows the
 * empty state if the list is now empty. Any other code shows the text from
 * BeamResponseCode.getErrTip as a toast.
 */
package app.room.beam.apply.ui;

import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.app.audio.room.max.auth.presenter.apply.BeamApplyListDialog;
import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;

import app.toast.ToastUtils;

public class ApplyResultObserver implements Observer {
    public final BeamApplyListDialog dialog;

    public ApplyResultObserver(BeamApplyListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object o) {
        Pair<BeamResponseCode, String> pair = (Pair<BeamResponseCode, String>) o;
        BeamResponseCode code = pair.first;
        if (code == BeamResponseCode.Success) {
            String uid = pair.second;
            dialog.adapter.removeUser(uid);
            if (dialog.adapter.items.size() == 0) {
                BeamApplyListDialog.updateEmptyState(dialog, true);
            }
        } else {
            // Every code other than Success takes this branch, including codes that
            // BeamResponseCode.parse produced from an unknown result.
            String tip = BeamResponseCode.getErrTip(code);
            ToastUtils.showTextToast(dialog.getContext(), tip, Toast.LENGTH_SHORT);
        }
    }
}
