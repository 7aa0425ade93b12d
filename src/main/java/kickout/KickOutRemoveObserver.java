/*
 * Observer of errorLiveData that takes the (success, (uid, code)) pair from KickOutActionCallback.
 * A failed request shows a net_err toast. Code 1 removes the first USER row with that uid and,
 * when at most one item is left, switches the dialog to its empty state. Every other code shows
 * the same net_err toast.
 */
package kickout;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutListAdapter;
import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutListDialog;
import com.app.livesdk.R;

import app.toast.ToastUtils;

/**
 * Removes a kicked-out user from the list once the server confirms it
 */
public class KickOutRemoveObserver implements Observer {
    public final KickOutListDialog dialog;

    public KickOutRemoveObserver(KickOutListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object value) {
        Pair<Boolean, Pair<String, Integer>> result = (Pair<Boolean, Pair<String, Integer>>) value;
        if (!result.first.booleanValue()) {
            ToastUtils.showResToast(this.dialog.context, R.string.net_err, 0);
            return;
        }
        Pair<String, Integer> payload = result.second;
        // This is reached only when the flag is true, and in that case the callback always
        // supplies a non-null payload.
        int code = payload.second.intValue();
        if (code == 1) {
            KickOutListAdapter adapter = this.dialog.adapter;
            String userId = payload.first;
            int userIndex = -1;
            int size = adapter.items.size();
            int i = 0;
            // The linear scan checks the row type first, so the LAST footer, whose data is not a
            // KickOutUser, never reaches the cast.
            while (true) {
                if (i >= size) {
                    break;
                }
                KickOutListAdapter.KickOutItem item = adapter.items.get(i);
                if (item.type == KickOutListAdapter.Type.USER && TextUtils.equals(((KickOutUser) item.data).uid, userId)) {
                    userIndex = i;
                    break;
                }
                i++;
            }
            // If the uid is not found, the list is left untouched, for example when the row was
            // already removed.
            if (userIndex >= 0) {
                adapter.items.remove(userIndex);
                adapter.notifyItemRemoved(userIndex);
            }
            // One remaining item means only the footer is left. For example, removing the sole
            // user from [user, footer] leaves one item and shows the empty state.
            if (this.dialog.adapter.items.size() <= 1) {
                KickOutListDialog.updateEmptyState(this.dialog, true);
            }
        } else if (code == 3) {
            ToastUtils.showResToast(this.dialog.context, R.string.net_err, 0);
        } else {
            ToastUtils.showResToast(this.dialog.context, R.string.net_err, 0);
        }
    }
}
