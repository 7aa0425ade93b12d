/*
 * Consumer that resends a text letter. It stamps the given LetterChatInfo with a new localTime and
 * builds a SendLetterRequest from the entry's sender, receiver and content. It then hands the
 * request to the message bus, with a WhisperSendCallback for the result.
 */
package app.room.whisper.adapter;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import app.letter.chat.AppMessageHub;
import app.chat.api.SendLetterRequest;

import com.app.audio.room.whisper.RoomWhisperChatActivity;
import com.app.audio.room.whisper.RoomWhisperChatViewModel;
import com.app.letter.view.chat.LetterChatInfo;

public final class WhisperChatSendConsumer implements Consumer {
    public final RoomWhisperChatActivity activity;

    public WhisperChatSendConsumer(RoomWhisperChatActivity roomWhisperChatActivity) {
        this.activity = roomWhisperChatActivity;
    }

    @Override
    public final void accept(Object obj) {
        RoomWhisperChatViewModel roomWhisperChatViewModel = this.activity.viewModel;
        LetterChatInfo letterChatInfo = (LetterChatInfo) obj;
        // Only non-null entries of type 1 with non-empty content are sent. Anything else is
        // dropped without notice.
        if (letterChatInfo != null && !TextUtils.isEmpty(letterChatInfo.content) && letterChatInfo.type == 1) {
            // The previous localTime is saved before it is overwritten, then passed to the
            // callback together with the updated entry.
            long oldLocalTime = letterChatInfo.localTime;
            letterChatInfo.localTime = System.currentTimeMillis();
            SendLetterRequest sendLetterRequest = new SendLetterRequest(letterChatInfo.senderId, letterChatInfo.receiverId, letterChatInfo.content, 1);
            // The request and the entry carry the same new localTime.
            sendLetterRequest.localTime = letterChatInfo.localTime;
            AppMessageHub.getInstance().messageBus.onSendRequest(sendLetterRequest, new WhisperSendCallback(roomWhisperChatViewModel, oldLocalTime, letterChatInfo));
        }
    }
}
