/*
 * Inherits all its behavior from BaseLiveModuleManager unchanged and adds no members.
 */
package com.app.audio.room.module;

public class RoomAuthLiveModuleManager extends BaseLiveModuleManager {
}
