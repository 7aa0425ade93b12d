/*
 * Handles a swipe-to-refresh on the chat screen. It loads older messages when the activity reports
 * that more remain, and stops the spinner when the chat is unavailable or nothing more is left.
 */
package app.letter.chat.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatInputView;

public class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LetterChatAct chatAct;

    public ChatRefreshListener(LetterChatAct act) {
        this.chatAct = act;
    }

    @Override
    public void onRefresh() {
        if (!this.chatAct.isChatAvailable()) {
            this.chatAct.refreshLayout.setRefreshing(false);
            return;
        }
        if (this.chatAct.hasMore) {
            LetterChatAct letterChatAct = this.chatAct;
            // The spinner is left running in this branch; only the other two branches stop it
            // here.
            letterChatAct.firstLoad = false;
            letterChatAct.loadMessages();
        } else {
            this.chatAct.refreshLayout.setRefreshing(false);
        }
        LetterChatInputView inputView = this.chatAct.inputView;
    }

}
