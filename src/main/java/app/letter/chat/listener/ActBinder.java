/*
 * Wraps the chat activity as a gift-panel host, exposing it through a public final field.
 */
package app.letter.chat.listener;

import app.chat.gift.panel.ChatGiftHost;
import com.app.letter.view.chat.LetterChatAct;

/**
 * Activity绑定器
 */
public class ActBinder implements ChatGiftHost {
    public final LetterChatAct act;

    public ActBinder(LetterChatAct act) {
        this.act = act;
    }
}
