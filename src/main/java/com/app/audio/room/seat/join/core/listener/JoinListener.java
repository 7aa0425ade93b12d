package com.app.audio.room.seat.join.core.listener;

/**
 * Listener of the room's join events that the audience list presenter hands on to the audience
 * list sheet it opens.
 */
public interface JoinListener {
}
