/*
 * Holds the chat activity so the presenter can reach it through its activity-host interface.
 */
package app.letter.chat.listener;

import com.app.letter.view.chat.LetterChatAct;

/**
 * 私聊页面Activity持有器
 */
public class ChatActHolder implements LetterChatPresenter.ActivityHost {
    public final LetterChatAct act;

    public ChatActHolder(LetterChatAct act) {
        this.act = act;
    }
}
