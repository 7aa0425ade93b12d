package app.chat.gift.panel;

/**
 * The host type for the gift panel to work with,
 * referring to the Activity the gift panel is attached to.
 */
public interface ChatGiftHost {

}
