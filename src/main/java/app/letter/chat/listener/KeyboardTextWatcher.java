/*
 * Reacts to each edit of the chat input by comparing the new text with the draft that the keyboard
 * view keeps. A one-character deletion of the filter character takes an @-mention path that
 * searches backward from the cursor, and a one-character insertion of '@' resets the callback's
 * state. Other edits just store the new text as the draft. Afterwards the send button's
 * visibility, background, text colour and enabled state follow whether the field holds any text.
 */
package app.letter.chat.listener;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.app.chatview.R;
import com.app.letter.view.chat.LetterChatKeyboardView;

import java.util.Objects;

/**
 * 键盘文本变化监听器
 */
public class KeyboardTextWatcher implements TextWatcher {
    private final LetterChatKeyboardView keyboardView;

    public KeyboardTextWatcher(LetterChatKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // A deletion shows as a draft exactly one character longer than the new text, and the
        // draft character at the new cursor is the removed one; e.g. "abc" becoming "ab" with the
        // cursor at 2 checks draft.charAt(2), the removed 'c', against filterChar.
        if (keyboardView.draft.length() - 1 == s.length() && keyboardView.draft.charAt(keyboardView.messageEdit.getSelectionStart()) == keyboardView.filterChar) {
            keyboardView.draft = s.toString();
            String draft = keyboardView.messageEdit.getText().toString();
            int showTagIndex = -1;
            for (int i = 0; i < keyboardView.atList.size(); i++) {
                String content = draft.substring(0, keyboardView.messageEdit.getSelectionStart());
                Objects.requireNonNull(keyboardView.atList.get(i));
                int currentFirstIndexOf = content.lastIndexOf("@null");
                if (currentFirstIndexOf != -1 && currentFirstIndexOf > showTagIndex) {
                    showTagIndex = currentFirstIndexOf;
                }
            }
            if (showTagIndex >= 0) {
                String name = draft.substring(showTagIndex + 1, keyboardView.messageEdit.getSelectionStart());
                if (name.length() > 0) {
                    // 存在@成员时此处总会抛出空指针
                    if (keyboardView.atList.size() > 0) {
                        Objects.requireNonNull(keyboardView.atList.get(0));
                        throw new NullPointerException();
                    }
                    // Deletes from showTagIndex up to the cursor, which removes the tag character
                    // together with the name typed after it.
                    keyboardView.messageEdit.getText().delete(keyboardView.messageEdit.getSelectionStart() - name.length() - 1,
                            keyboardView.messageEdit.getSelectionStart());
                    keyboardView.messageEdit.requestFocus();
                }
            }
        } else {
            // Insertion case: the text grew by one and the cursor is past the start, so the
            // character just before the cursor is the one just typed.
            if ((keyboardView.draft.length() + 1) == s.length()
                    && keyboardView.messageEdit.getSelectionStart() > 0) {
                char onChartAt = s.toString().charAt(keyboardView.messageEdit.getSelectionStart() - 1);
                if (onChartAt == '@') {
                    keyboardView.callback.onStateReset();
                }
            }

            keyboardView.draft = s.toString();
        }

        // 输入框刷新  发送按钮的样式的改变
        Editable editable = keyboardView.messageEdit.getEditableText();
        boolean isLegal = false;
        // An empty field hides send and shows the photo and video icons; a non-empty field shows
        // send but leaves the icons as they are.
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            keyboardView.sendView.setVisibility(View.GONE);
            keyboardView.photoIcon.setVisibility(View.VISIBLE);
            keyboardView.videoIcon.setVisibility(View.VISIBLE);
        } else {
            keyboardView.sendView.setVisibility(View.VISIBLE);
            isLegal = true;
        }

        keyboardView.sendView.setBackgroundResource(isLegal ? R.drawable.letter_chat_send_bg_send : R.drawable.letter_chat_send_bg_common);
        int legalTextColor = keyboardView.getResources().getColor(R.color.chat_msg_text_color);
        int illegalTextColor = Color.parseColor("#7B7B7B");
        keyboardView.sendView.setTextColor(isLegal ? legalTextColor : illegalTextColor);
        keyboardView.sendView.setEnabled(isLegal);
    }
}
