/*
 * Marker interface with no members.
 */
package app.gift.animation.info;

public interface GiftInfoTag {
}
