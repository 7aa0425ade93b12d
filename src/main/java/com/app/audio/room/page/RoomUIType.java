/*
 * Two UI modes for a room, passed to the enter, exit and showPage callbacks.
 */
package com.app.audio.room.page;

public enum RoomUIType {
    Common, Min
}
