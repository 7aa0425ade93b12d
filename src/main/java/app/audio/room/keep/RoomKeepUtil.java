/*
 * A final class with no members; it holds no state or behavior.
 */
package app.audio.room.keep;

public final class RoomKeepUtil {}
