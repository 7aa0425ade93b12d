/*
 * Renders the apply list from a (success, users, hasMore) triple. On success with users it hides
 * the empty state and pushes the list into the adapter. On success with no users it shows the
 * empty state. On failure it shows the empty state with the no-network icon and text and toasts a
 * network error.
 */
package app.room.beam.apply.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.audio.room.max.auth.presenter.apply.BeamApplyListDialog;
import com.app.livesdk.R;
import com.app.view.empty.EmptyViewType;

import app.toast.ToastUtils;

import java.util.List;

import kotlin.Triple;

public class ApplyListObserver implements Observer {

    public final BeamApplyListDialog dialog;

    public ApplyListObserver(BeamApplyListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object o) {
        // Unchecked cast: any other value type throws ClassCastException here, and a null first
        // element would throw on unboxing in the next line.
        Triple<Boolean, List<BeamApplyUser>, Boolean> triple = (Triple<Boolean, List<BeamApplyUser>, Boolean>) o;
        boolean result = triple.getFirst();
        if (result) {
            List<BeamApplyUser> users = triple.getSecond();
            // A null list is treated the same as an empty one, so the success branch never passes
            // null to the adapter.
            if (users == null || users.isEmpty()) {
                // 空界面
                BeamApplyListDialog.updateEmptyState(dialog, true);
            } else {
                BeamApplyListDialog.updateEmptyState(dialog, false);
                boolean hasMore = triple.getThird();
                // The adapter receives the whole list and is then fully redrawn, not diffed item
                // by item.
                dialog.adapter.updateUsers(users);
                dialog.adapter.notifyDataSetChanged();
            }
        } else {
            BeamApplyListDialog.updateEmptyState(dialog, true);
            dialog.emptyView.setImageResource(EmptyViewType.EMPTY_NETWORK_NO_NET.getIcon());
            dialog.emptyView.setText(EmptyViewType.EMPTY_NETWORK_NO_NET.getDesc());
            ToastUtils.showResToast(dialog.getContext(), R.string.net_err, Toast.LENGTH_SHORT);
        }
    }
}
