/*
 * A final class with no members, holding no state.
 */
package app.audio.room.floating;

public final class FloatingUtil {}
