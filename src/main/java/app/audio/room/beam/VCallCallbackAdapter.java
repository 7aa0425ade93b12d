/*
 * Forwards remote audio volume reports to BeamDataManager.onSpeakingChanged, keeps the empty base
 * behavior for other events, and overrides room status and player ticks as no-ops.
 */
package app.audio.room.beam;

import com.app.vcall.IVCallCallback;

public class VCallCallbackAdapter extends IVCallCallback.EmptyCallback {
    public final BeamDataManager host;

    public VCallCallbackAdapter(BeamDataManager host) {
        super();
        this.host = host;
    }

    @Override
    public void onRemoteAudioVolume(String uid, int callId, int volumeLevel) {
        host.onSpeakingChanged(uid, callId, volumeLevel);
    }

    @Override
    public void onRoomStatus(String event) {}

    @Override
    public void onPlayerPlayingTick(String playerId, String path, Double progress) {}
}
