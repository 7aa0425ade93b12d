/*
 * A concrete room host that keeps all of BaseRoomCoreDataManager's behaviour unchanged.
 */
package com.app.audio.room.core;

public class RoomCoreDataManager extends BaseRoomCoreDataManager {
}
