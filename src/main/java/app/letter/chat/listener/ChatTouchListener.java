/*
 * Touch listener for a chat view that reads the activity's input view and never consumes the
 * event.
 */
package app.letter.chat.listener;

import android.view.MotionEvent;
import android.view.View;

import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatInputView;

public class ChatTouchListener implements View.OnTouchListener {
    public final LetterChatAct chatAct;

    public ChatTouchListener(LetterChatAct act) {
        this.chatAct = act;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        LetterChatInputView inputView = this.chatAct.inputView;
        // Returning false lets the view's own touch handling proceed.
        return false;
    }
}
