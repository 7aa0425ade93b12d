/*
 * Resets the grade popup state when the popup closes: clears the arrow's selected look, restores
 * the send view's click listener and drops the popup reference.
 */
package app.chat.gift.panel.send;

import android.widget.PopupWindow;

import com.app.letter.gift.sendgift.ChatGiftPanelSendChatGiftManager;

public final class SendPanelDismissListener implements PopupWindow.OnDismissListener {
    public final ChatGiftPanelSendChatGiftManager manager;

    public SendPanelDismissListener(ChatGiftPanelSendChatGiftManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss() {
        ChatGiftPanelSendChatGiftManager mgr = manager;
        if (mgr.gradeArrowView != null) {
            mgr.gradeArrowView.setSelected(false);
        }
        // The click listener comes back only after 500 ms, posted on the manager's handler.
        mgr.handler.postDelayed(new ListenerAttachRunnable(manager), 500);
        manager.gradePopup = null;
    }
}
