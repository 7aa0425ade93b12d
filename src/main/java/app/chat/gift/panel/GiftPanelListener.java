/*
 * Marker interface with no methods, implemented by panel callbacks such as SendGiftCallback.
 */
package app.chat.gift.panel;

public interface GiftPanelListener {
}
