package app.beam.invite.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.beam.invite.RoomBeamInviteDialog;

import app.common.helper.AppUtils;

/**
 * Scroll listener for the invite dialog's list that loads the next page of users when scrolling
 * reaches the end. It relies on the dialog's adapter, hasMore flag and loadUserList.
 */
public class InviteScrollListener extends RecyclerView.OnScrollListener {
    public final RoomBeamInviteDialog dialog;

    public InviteScrollListener(RoomBeamInviteDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView view, int i) {
        super.onScrollStateChanged(view, i);
        RoomBeamInviteDialog dialog = this.dialog;
        // All three must hold. A missing adapter skips the load, and hasMore false stops requests
        // once there are no more pages. AppUtils.isListAtEnd decides from the view and the new
        // scroll state.
        if (dialog.adapter != null && dialog.hasMore && AppUtils.isListAtEnd(view, i)) {
            // The adapter is refreshed before the next page is requested.
            this.dialog.adapter.notifyDataSetChanged();
            this.dialog.loadUserList();
        }
    }
}
