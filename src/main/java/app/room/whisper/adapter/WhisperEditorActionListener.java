/*
 * Editor action listener for the chat input. On the send action it takes the trimmed text and
 * clears the box. It then sends a type 1 letter from the current account's uid to the peer's
 * userId, and WhisperMsgSendCallback builds the chat entry from the result.
 */
package app.room.whisper.adapter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import app.letter.chat.AppMessageHub;
import app.chat.api.SendLetterRequest;

import com.app.audio.room.whisper.RoomWhisperChatActivity;
import com.app.audio.room.whisper.RoomWhisperChatViewModel;

public final class WhisperEditorActionListener implements TextView.OnEditorActionListener {
    public final RoomWhisperChatActivity activity;

    public WhisperEditorActionListener(RoomWhisperChatActivity roomWhisperChatActivity) {
        this.activity = roomWhisperChatActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        RoomWhisperChatActivity roomWhisperChatActivity = this.activity;
        // Action id 4 is EditorInfo.IME_ACTION_SEND. Any other action returns false, leaving it to
        // the default handling.
        if (i != 4) {
            return false;
        }
        if (!TextUtils.isEmpty(roomWhisperChatActivity.inputBox.getText())) {
            String trim = roomWhisperChatActivity.inputBox.getText().toString().trim();
            // The box is cleared even when the text is only whitespace. Such text is then dropped,
            // and no request is built.
            roomWhisperChatActivity.inputBox.setText("");
            if (!TextUtils.isEmpty(trim)) {
                RoomWhisperChatViewModel roomWhisperChatViewModel = roomWhisperChatActivity.viewModel;
                SendLetterRequest sendLetterRequest = new SendLetterRequest(roomWhisperChatViewModel.account.uid, roomWhisperChatViewModel.user.userId, trim, 1);
                sendLetterRequest.localTime = System.currentTimeMillis();
                AppMessageHub.getInstance().messageBus.onSendRequest(sendLetterRequest, new WhisperMsgSendCallback(roomWhisperChatViewModel));
            }
        }
        // Returning true consumes the send action, whether or not anything was sent.
        return true;
    }
}
