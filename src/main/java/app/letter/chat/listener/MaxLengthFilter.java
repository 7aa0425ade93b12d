/*
 * Caps a chat message at 500 characters as an input filter. It works out how many characters the
 * field keeps once dest from dstart to dend is replaced, and trims the incoming text so that the
 * total is exactly the cap, showing a toast each time the cap is reached.
 */
package app.letter.chat.listener;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.app.chatview.R;
import com.app.letter.view.chat.LetterChatKeyboardView;

import app.toast.ToastUtils;

/**
 * 最大长度输入过滤器
 */
public class MaxLengthFilter implements InputFilter {
    private static final int LETTER_CHAT_MSG_MAX_LEN = 500;

    private final LetterChatKeyboardView keyboardView;

    public MaxLengthFilter(LetterChatKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest != null) {
            int inputLen = source.length();
            int destLen = dest.length() - (dend - dstart);
            String inputStr = source.toString();
            String destStr = dest.toString();
            // e.g. 490 kept plus 15 typed gives 505, so only the first 10 are kept and the total
            // is 500; because the test is >=, reaching exactly 500 also shows the toast.
            if (inputLen + destLen >= LETTER_CHAT_MSG_MAX_LEN) {
                ToastUtils.showTextToast(keyboardView.context,
                        keyboardView.context.getString(R.string.chat_msg_max_len, LETTER_CHAT_MSG_MAX_LEN), Toast.LENGTH_SHORT);
                inputStr = source.toString().substring(0, LETTER_CHAT_MSG_MAX_LEN - destLen);
                source = inputStr;
            }
        }
        return source;
    }
}
