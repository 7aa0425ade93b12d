/*
 * Shows a short toast with the try_later string on the keyboard view's context each time it runs,
 * whether it is called directly or posted to a handler.
 */
package app.letter.chat.listener;

import android.widget.Toast;

import com.app.chatview.R;
import com.app.letter.view.chat.LetterChatKeyboardView;

import app.toast.ToastUtils;

/**
 * 稍后重试Runnable
 */
public class TryLaterRunnable implements Runnable {
    private final LetterChatKeyboardView keyboardView;

    public TryLaterRunnable(LetterChatKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void run() {
        ToastUtils.showTextToast(keyboardView.context,
                keyboardView.context.getString(R.string.try_later),
                Toast.LENGTH_SHORT);
    }
}
