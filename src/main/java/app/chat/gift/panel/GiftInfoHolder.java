package app.chat.gift.panel;

import com.app.letter.gift.IChatGiftInfo;

/**
 * Base type of a class which holds the chat gift info.
 */
public abstract class GiftInfoHolder {
	/**
	 * Starts null; nothing in this class assigns it.
	 */
	public IChatGiftInfo giftInfo;

}
