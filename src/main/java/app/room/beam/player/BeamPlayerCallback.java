package app.room.beam.player;

/**
 * Callback with a single stop method, called on each item when playback pauses.
 */
public interface BeamPlayerCallback {

    void stop();

}
