/*
 * Observer that hides the follow layout when the observed Boolean is true and shows it when it is
 * false.
 */
package app.room.whisper.adapter;

import android.view.View;

import androidx.lifecycle.Observer;

import com.app.audio.room.whisper.RoomWhisperChatActivity;

public final class WhisperMuteObserver implements Observer {
    public final RoomWhisperChatActivity activity;

    public WhisperMuteObserver(RoomWhisperChatActivity roomWhisperChatActivity) {
        this.activity = roomWhisperChatActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        RoomWhisperChatActivity roomWhisperChatActivity = this.activity;
        // The value is unboxed directly, so it must be a non-null Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        roomWhisperChatActivity.followLayout.setVisibility(booleanValue ? View.GONE : View.VISIBLE);
    }
}
