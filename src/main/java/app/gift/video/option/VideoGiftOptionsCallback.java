/*
 * Declares an interface with no methods of its own.
 */
package app.gift.video.option;

public interface VideoGiftOptionsCallback {
}
