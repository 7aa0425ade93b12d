/*
 * LiveData observer that redraws every row of the activity's chat adapter whenever the observed
 * value changes. It ignores the value itself.
 */
package app.room.whisper.adapter;

import androidx.lifecycle.Observer;

import com.app.audio.room.whisper.RoomWhisperChatActivity;

public final class WhisperChatAdapterObserver implements Observer {
    public final RoomWhisperChatActivity activity;

    public WhisperChatAdapterObserver(RoomWhisperChatActivity roomWhisperChatActivity) {
        this.activity = roomWhisperChatActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        RoomWhisperChatActivity roomWhisperChatActivity = this.activity;
        // The null check lets the observer fire before the adapter exists.
        if (roomWhisperChatActivity.chatAdapter != null) {
            roomWhisperChatActivity.chatAdapter.notifyDataSetChanged();
        }
    }
}
