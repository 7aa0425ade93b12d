/*
 * Runnable that adds a mention of the held HeadIcon, by its uid and nickname, to the room's
 * message input.
 */
package app.room.usercard;

import com.app.audio.room.dialog.UserCardInformationDialog;
import com.torrovex.video.chat.recycler.HeadIcon;

import app.room.chat.listener.ChatFraAccessor;
import app.chat.input.presenter.MessageInputBase;
import app.chat.keypair.KeyPair;

public class UserCardHeadIconTask implements Runnable {

	public final UserCardInformationDialog dialog;
	public final HeadIcon icon;

	public UserCardHeadIconTask(UserCardInformationDialog dialog, HeadIcon icon) {
		this.dialog = dialog;
		this.icon = icon;
	}

	@Override
	public void run() {
		ChatFraAccessor chat = dialog.room;
		// Nothing happens when the card has no room or the room returns no input presenter.
		if (chat == null)
			return;
		MessageInputBase input = chat.getRoomSettings();
		if (input != null) {
			input.showMention(new KeyPair(icon.uid, icon.nickname));
		}
	}
}
