/*
 * Consumer that redraws every row of the whisper dialog's adapter each time it receives a value.
 * It ignores the value and skips a null adapter.
 */
package app.room.whisper.adapter;

import androidx.core.util.Consumer;

import com.app.audio.room.whisper.RoomWhisperDialog;

public final class WhisperDialogAdapterObserver implements Consumer {
    public final RoomWhisperDialog dialog;

    public WhisperDialogAdapterObserver(RoomWhisperDialog roomWhisperDialog) {
        this.dialog = roomWhisperDialog;
    }

    @Override
    public final void accept(Object obj) {
        RoomWhisperDialog roomWhisperDialog = this.dialog;
        if (roomWhisperDialog.whisperAdapter != null) {
            roomWhisperDialog.whisperAdapter.notifyDataSetChanged();
        }
    }
}
