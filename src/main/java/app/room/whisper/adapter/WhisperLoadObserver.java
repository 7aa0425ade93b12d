/*
 * Observer that runs when history loading reports back. It stops the pull-to-refresh spinner,
 * redraws every chat row and scrolls the list to position 0.
 */
package app.room.whisper.adapter;

import androidx.lifecycle.Observer;

import com.app.audio.room.whisper.RoomWhisperChatActivity;

public final class WhisperLoadObserver implements Observer {
    public final RoomWhisperChatActivity activity;

    public WhisperLoadObserver(RoomWhisperChatActivity roomWhisperChatActivity) {
        this.activity = roomWhisperChatActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        RoomWhisperChatActivity roomWhisperChatActivity = this.activity;
        if (roomWhisperChatActivity.refreshLayout != null) {
            roomWhisperChatActivity.refreshLayout.setRefreshing(false);
        }
        if (roomWhisperChatActivity.chatAdapter != null) {
            roomWhisperChatActivity.chatAdapter.notifyDataSetChanged();
        }
        // Unlike the refresh layout and adapter above, messageList has no null check, so it must
        // exist before this observer fires.
        roomWhisperChatActivity.messageList.scrollToPosition(0);
    }
}
