/*
 * Result consumer for a follow request. It posts the first argument, cast to Boolean, to the view
 * model's followState and ignores the second.
 */
package app.room.whisper.adapter;

import com.app.audio.room.whisper.RoomWhisperChatViewModel;
import com.google.android.gms.common.util.BiConsumer;

public final class WhisperResultBiConsumer implements BiConsumer {
    public final RoomWhisperChatViewModel viewModel;

    public WhisperResultBiConsumer(RoomWhisperChatViewModel roomWhisperChatViewModel) {
        this.viewModel = roomWhisperChatViewModel;
    }

    @Override
    public final void accept(Object followed, Object unused) {
        // postValue lets the result arrive on any thread.
        this.viewModel.followState.postValue((Boolean) followed);
    }
}
