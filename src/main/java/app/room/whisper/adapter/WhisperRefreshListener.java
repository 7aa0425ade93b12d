/*
 * Pull-to-refresh listener that asks the view model to load history. It does not stop the spinner;
 * WhisperLoadObserver calls setRefreshing(false).
 */
package app.room.whisper.adapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.audio.room.whisper.RoomWhisperChatActivity;

public final class WhisperRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RoomWhisperChatActivity activity;

    public WhisperRefreshListener(RoomWhisperChatActivity roomWhisperChatActivity) {
        this.activity = roomWhisperChatActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.viewModel.loadHistory();
    }
}
