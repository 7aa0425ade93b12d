/*
 * Adds nothing to BaseBeamRoomTypeManager and uses its behaviour unchanged.
 */
package com.app.audio.room.core.module.beam.room.roomtype;

import com.app.audio.room.core.module.beam.room.BaseBeamRoomTypeManager;

public class OrdinaryBeamRoomTypeManager extends BaseBeamRoomTypeManager {
}
