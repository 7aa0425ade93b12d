/*
 * Declares an interface with no methods of its own.
 */
package app.gift.slot;

public interface GiftSlotHost {
}
