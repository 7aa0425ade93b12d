package app.room.beam.player;

import app.audio.callback.BeamSeatList;

/**
 * Seat list typed to hold BeamPlayerCallback items, adding no members itself.
 */
public class BeamPlayerGroup extends BeamSeatList<BeamPlayerCallback> {


}
