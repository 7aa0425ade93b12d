/*
 * Abstract base for objects returned by ItemLookup; it declares no members.
 */
package app.room.lookup;

public abstract class Item {
}
