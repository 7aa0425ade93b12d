/*
 * Free mic mode adds nothing to BaseMicModeManager and keeps its behavior unchanged.
 */
package com.app.audio.room.core.module.beam.room.micmode;

public class MicModeManagerForFree extends BaseMicModeManager  {



}
