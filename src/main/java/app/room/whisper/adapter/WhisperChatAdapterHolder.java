/*
 * Holds one RoomWhisperChatAdapter reference, set once in the constructor and never reassigned.
 */
package app.room.whisper.adapter;

import com.app.audio.room.whisper.RoomWhisperChatAdapter;

public final class WhisperChatAdapterHolder {
    public final RoomWhisperChatAdapter adapter;

    public WhisperChatAdapterHolder(RoomWhisperChatAdapter roomWhisperChatAdapter) {
        this.adapter = roomWhisperChatAdapter;
    }
}
