/*
 * GiftPanelListener bound to the send-gift manager; it only stores the manager it was built with.
 */
package app.chat.gift.panel.send;

import com.app.letter.gift.sendgift.ChatGiftPanelSendChatGiftManager;

import app.chat.gift.panel.GiftPanelListener;

public final class SendGiftCallback implements GiftPanelListener {
	public final ChatGiftPanelSendChatGiftManager manager;

	public SendGiftCallback(ChatGiftPanelSendChatGiftManager manager) {
		this.manager = manager;
	}
}
