/*
 * Runnable that adds a newly built chat entry to the view model. It inserts the entry at the head
 * of messages only when its type is 1, 20 or 5. Every run then increments pageOffset and posts
 * TRUE to errorEvent, whatever the type.
 */
package app.room.whisper.adapter;

import android.util.Log;

import com.app.audio.room.whisper.RoomWhisperChatViewModel;
import com.app.letter.view.chat.LetterChatInfo;
import com.ralviria.recordlib.service.util.LogHelper;

public final class WhisperAddChatRunnable implements Runnable {

    public final RoomWhisperChatViewModel viewModel;

    public final LetterChatInfo chatInfo;

    public WhisperAddChatRunnable(RoomWhisperChatViewModel roomWhisperChatViewModel, LetterChatInfo letterChatInfo) {
        this.viewModel = roomWhisperChatViewModel;
        this.chatInfo = letterChatInfo;
    }

    @Override
    public final void run() {
        RoomWhisperChatViewModel roomWhisperChatViewModel = this.viewModel;
        LetterChatInfo letterChatInfo = this.chatInfo;
        int i = letterChatInfo.type;
        // Entries of other types are not inserted, but they still advance pageOffset and fire
        // errorEvent.
        if (i == 1 || i == 20 || i == 5) {
            try {
                roomWhisperChatViewModel.messages.add(0, letterChatInfo);
            } catch (ArrayIndexOutOfBoundsException unused) {
                // A failed insert is logged with the current stack instead of being rethrown.
                LogHelper.d("WhisperChatPresenter addChatInfo", Log.getStackTraceString(new Throwable()));
            }
        }
        roomWhisperChatViewModel.pageOffset++;
        roomWhisperChatViewModel.errorEvent.postValue(Boolean.TRUE);
    }
}
