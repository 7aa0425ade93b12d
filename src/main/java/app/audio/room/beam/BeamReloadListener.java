/*
 * When the beam player stops, reapplies the room's mute flag as the owner's own mute state through
 * setSelfMute.
 */
package app.audio.room.beam;

import app.room.beam.player.BeamPlayerCallback;

public final class BeamReloadListener implements BeamPlayerCallback {

    public final BeamDataManager owner;

    public BeamReloadListener(BeamDataManager manager) {
        owner = manager;
    }

    @Override
    public void stop() {
        owner.setSelfMute(owner.isRoomMute);
    }
}
