/*
 * Tracks soft keyboard visibility for the keyboard view. Each show or hide event first records the
 * new state in the view, then tells the view's callback if one is set, so the callback already
 * sees the updated state.
 */
package app.letter.chat.listener;

import app.view.anim.KeyboardVisibilityListener;
import com.app.letter.view.chat.LetterChatKeyboardView;

/**
 * 键盘显隐监听器
 */
public class KeyboardScrollListener implements KeyboardVisibilityListener.KeyboardVisibilityCallback {
    private final LetterChatKeyboardView keyboardView;

    public KeyboardScrollListener(LetterChatKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void onKeyboardHidden(int i) {
        LetterChatKeyboardView.setKeyboardShown(keyboardView, false);
        if (keyboardView.callback != null)
            keyboardView.callback.onVisibilityChanged(false);
    }

    @Override
    public void onKeyboardShown(int i) {
        LetterChatKeyboardView.setKeyboardShown(keyboardView, true);
        if (keyboardView.callback != null)
            keyboardView.callback.onVisibilityChanged(true);
    }
}
