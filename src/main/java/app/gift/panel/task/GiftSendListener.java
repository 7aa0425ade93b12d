/*
 * Marker type with no methods; GiftSendGiftCallbackImpl implements it.
 */
package app.gift.panel.task;

public interface GiftSendListener {
}
