/*
 * Triggers paging for the apply list when a scroll state change finds the list at its end. It only
 * fires once the adapter holds at least 50 items, then redraws the adapter and asks the dialog to
 * request the next page.
 */
package app.room.beam.apply.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.auth.presenter.apply.BeamApplyAdapter;
import com.app.audio.room.max.auth.presenter.apply.BeamApplyListDialog;
import com.app.live.boost.uplive.EmptyHolder;

import java.util.Objects;

import app.common.helper.AppUtils;

public class ApplyListScrollListener extends RecyclerView.OnScrollListener {
    public final BeamApplyListDialog dialog;

    public ApplyListScrollListener(BeamApplyListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        BeamApplyAdapter adapter = dialog.adapter;
        // With 49 items nothing is requested, however far the user scrolls; with 50 or more the
        // AppUtils.isListAtEnd check decides.
        if (adapter != null && adapter.getItemCount() >= 50 && AppUtils.isListAtEnd(recyclerView, newState)) {
            EmptyHolder.Status status = EmptyHolder.Status.NORMAL;
            Objects.requireNonNull(dialog.adapter);
            dialog.adapter.notifyDataSetChanged();
            // 开始加载下一页
            dialog.requestApplyList();
        }
    }
}
