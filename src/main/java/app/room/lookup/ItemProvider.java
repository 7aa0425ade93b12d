/*
 * Supplies the ItemLookup that resolves tokens to Item objects.
 */
package app.room.lookup;

public interface ItemProvider {
    ItemLookup getLookup();
}
