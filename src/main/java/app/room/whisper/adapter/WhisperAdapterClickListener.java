package app.room.whisper.adapter;

import android.view.View;

import d.a.k0.conversation.MsgBO;

import com.app.audio.room.whisper.RoomWhisperAdapter;

/**
 * Each row gets its own instance, so a click hands that row's message to the adapter's
 * clickListener.
 */
public final class WhisperAdapterClickListener implements View.OnClickListener {
    public final RoomWhisperAdapter adapter;
    public final MsgBO msg;

    public WhisperAdapterClickListener(RoomWhisperAdapter roomWhisperAdapter, MsgBO msgBO) {
        this.adapter = roomWhisperAdapter;
        this.msg = msgBO;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.clickListener.accept(this.msg);
    }
}
