/*
 * Exposes the chat activity to the input view as its input callback, through a public final field.
 */
package app.letter.chat.listener;

import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatInputView;

/**
 * 输入视图绑定器
 */
public class InputViewBinder implements LetterChatInputView.InputCallback {
    public final LetterChatAct act;

    public InputViewBinder(LetterChatAct act) {
        this.act = act;
    }
}
