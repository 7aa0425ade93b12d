/*
 * Gates touches on the chat input. When isFollowOff or isBlack is set, or checkSendLimit fails, it
 * clears the text, hides the keyboard, makes the field unfocusable and consumes the touch. The
 * first case shows the rejection tip on ACTION_DOWN, the second a toast. Otherwise an ACTION_DOWN
 * with a valid account is consumed as well, and only the remaining events hide the chooser group,
 * focus the input and pass through.
 */
package app.letter.chat.listener;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.app.chatview.R;
import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatKeyboardView;

import app.net.request.UserAccountManager;
import app.toast.ToastUtils;

/**
 * 键盘触摸监听器
 */
public class KeyboardTouchListener implements View.OnTouchListener {
    private final LetterChatKeyboardView keyboardView;

    public KeyboardTouchListener(LetterChatKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (keyboardView.isFollowOff || keyboardView.isBlack) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((LetterChatAct) keyboardView.context).showRejectedTip();
            }
            keyboardView.messageEdit.setText("");
            ((LetterChatAct) keyboardView.context).hideKeyboard();
            keyboardView.messageEdit.setFocusable(false);
        } else {
            if (!keyboardView.checkSendLimit()) {
                ToastUtils.showTextToast(keyboardView.context,
                        keyboardView.context.getString(R.string.letter_chat_tip_too_many), 1000);
                keyboardView.messageEdit.setText("");
                ((LetterChatAct) keyboardView.context).hideKeyboard();
                keyboardView.messageEdit.setFocusable(false);
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN && UserAccountManager.instance.isAccountValid()) {
                boolean isActivity = keyboardView.context instanceof Activity;
                return true;
            }

            // Returning false lets the EditText handle the event itself after the chooser is
            // hidden and focus is requested.
            keyboardView.chooserGroup.setVisibility(View.GONE);
            keyboardView.messageEdit.requestFocus();
            return false;
        }
        return true;
    }
}
