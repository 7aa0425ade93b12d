/*
 * Re-attaches the manager as the click listener of its grade send view when run; that view must
 * already exist.
 */
package app.chat.gift.panel.send;

import com.app.letter.gift.sendgift.ChatGiftPanelSendChatGiftManager;

public final class ListenerAttachRunnable implements Runnable {
    public final ChatGiftPanelSendChatGiftManager manager;

    public ListenerAttachRunnable(ChatGiftPanelSendChatGiftManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.gradeSendView.setOnClickListener(manager);
    }
}
