/*
 * Keeps the chat adapter's pending-scroll flag in step with the soft keyboard: showing the
 * keyboard sets the flag and scrolls to the bottom, and hiding it clears the flag.
 */
package app.letter.chat.listener;

import app.view.anim.KeyboardVisibilityListener;
import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatAdapter;

/**
 * 聊天滚动监听器
 */
public class ChatKeyboardScrollCallback implements KeyboardVisibilityListener.KeyboardVisibilityCallback {
    private final LetterChatAct act;

    public ChatKeyboardScrollCallback(LetterChatAct act) {
        this.act = act;
    }

    @Override
    public void onKeyboardHidden(int i) {
        LetterChatAdapter adapter = act.adapter;
        if (adapter != null) adapter.scrollPending = false;
    }

    @Override
    public void onKeyboardShown(int i) {
        LetterChatAdapter adapter = act.adapter;
        if (adapter != null) {
            adapter.scrollPending = true;
            // Scrolling needs the adapter to have a recycler view; without one only the flag is
            // set.
            if (adapter.recyclerView != null)
                adapter.scrollToBottom();
        }
    }
}
