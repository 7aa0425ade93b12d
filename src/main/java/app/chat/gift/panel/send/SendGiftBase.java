package app.chat.gift.panel.send;

import app.chat.gift.panel.GiftInfoHolder;

/**
 * Base type for gift holders that send the gift.
 */
public abstract class SendGiftBase extends GiftInfoHolder {

}
