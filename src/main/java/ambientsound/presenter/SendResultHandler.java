/*
 * Acts on a delivered send result for one sound item.
 */
package ambientsound.presenter;

import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundSendRequest;
import com.app.livesdk.R;

import app.room.presenter.ambient.AmbientSoundView;

public class SendResultHandler implements SendResultTarget {

    public final AmbientSoundPresenter.PopupCallbackImpl owner;

    public final AmbientSoundItem item;

    public SendResultHandler(AmbientSoundPresenter.PopupCallbackImpl owner, AmbientSoundItem item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * A success plays the item's file at soundPath through the room controller, and a failure
     * shows a tip toast. Either way, the countdown starts with the time and sound name from the
     * result. It keeps the rows disabled until it ends, or re-enables them at once if the time is
     * 0 or less.
     */
    public void onSendResult(boolean success, AmbientSoundSendRequest.SendResult result) {
        if (success) {
            AmbientSoundPresenter presenter = owner.owner;
            String path = item.soundPath;
            AmbientSoundView roomController = presenter.roomController;
            if (roomController != null) {
                roomController.playSound(path);
            }
        } else {
            owner.owner.showToast(R.string.room_ambient_tip);
        }

        owner.owner.startCountdown(result.time, result.sound, true);
    }
}
