/*
 * Turns the activity's pull-to-refresh on or off after every scroll, depending on where the list's
 * last laid-out child sits.
 */
package app.room.whisper.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.whisper.RoomWhisperChatActivity;

public class WhisperScrollListener extends RecyclerView.OnScrollListener {

    public final RoomWhisperChatActivity activity;

    public WhisperScrollListener(RoomWhisperChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The last child, not the first, is checked. Refresh is enabled when that child's top is
        // at or below the list's top. An empty list counts as at the top because top defaults to
        // 0.
        int top = recyclerView.getChildCount() == 0 ? 0 :
                recyclerView.getChildAt(recyclerView.getChildCount() - 1).getTop();
        if (top >= 0) {
            // 滑动到顶部
            activity.refreshLayout.setEnabled(true);
        } else {
            // 不在顶部，禁止下拉刷新
            activity.refreshLayout.setEnabled(false);
        }
    }

}
