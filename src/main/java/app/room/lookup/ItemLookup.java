/*
 * Resolves a string token to its Item through a single lookup method.
 */
package app.room.lookup;

public interface ItemLookup {
    Item findItem(String token);
}
