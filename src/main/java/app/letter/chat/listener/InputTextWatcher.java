package app.letter.chat.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.app.letter.view.chat.LetterChatInputView;

import app.chance.EmptyTextWatcher;

/**
 * Text watcher of the chat input bar: the photo and gift buttons show while the field is empty and
 * step aside while a message is typed (it is sent with the keyboard's send action).
 */
public class InputTextWatcher extends EmptyTextWatcher {
    private final LetterChatInputView inputView;

    public InputTextWatcher(LetterChatInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int visibility = TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE;
        if (inputView.iv_photo_btn != null) {
            inputView.iv_photo_btn.setVisibility(visibility);
        }
        if (inputView.iv_chat_gift != null) {
            inputView.iv_chat_gift.setVisibility(visibility);
        }
    }
}
