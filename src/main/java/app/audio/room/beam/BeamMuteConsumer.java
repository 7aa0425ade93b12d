/*
 * Finishes a mute change. It stores the requested state on the owner, applies it to the RTC
 * holder, answers the caller and, when the owner holds a seat, updates that seat's user.
 */
package app.audio.room.beam;

import androidx.core.util.Consumer;

import com.app.audio.bean.GroupAudioUser;

public final class BeamMuteConsumer implements Consumer<Boolean> {

    public final BeamDataManager owner;
    public final boolean mute;
    public final Consumer<Boolean> callback;

    public BeamMuteConsumer(BeamDataManager manager, boolean mute, Consumer<Boolean> callback) {
        owner = manager;
        this.mute = mute;
        this.callback = callback;
    }

    @Override
    public void accept(Boolean success) {
        // Listeners hear onMuteChanged here only when the state actually changes; the requested
        // state is stored whatever the success flag says.
        if (owner.isMuted != mute) {
            owner.isMuted = mute;
            owner.seatListenerManager.onMuteChanged(mute);
        }
        if (owner.rtcHolder != null){
            owner.rtcHolder.setMuted(mute);
        }
        if (callback != null){
            callback.accept(success);
        }
        // A negative myPosition means the owner has no seat, so the seat update is skipped.
        if (owner.myPosition >= 0) {
            GroupAudioUser user = owner.seatUsers.get(owner.myPosition);
            user.setMute(owner.isMuted);
            owner.seatListenerManager.onSeatUserChanged(owner.myPosition, user);

            owner.seatListenerManager.onMuteChanged(owner.isMuted);
        }
    }
}
