/*
 * Click listener that finishes the whisper chat activity when its view is clicked, closing the
 * screen.
 */
package app.room.whisper.adapter;

import android.view.View;

import com.app.audio.room.whisper.RoomWhisperChatActivity;

public final class WhisperCloseClickListener implements View.OnClickListener {
    public final RoomWhisperChatActivity activity;

    public WhisperCloseClickListener(RoomWhisperChatActivity roomWhisperChatActivity) {
        this.activity = roomWhisperChatActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
