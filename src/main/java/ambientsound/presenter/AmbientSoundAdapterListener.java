/*
 * Holds the owning popup for the sound adapter; showPopup creates one for each adapter it builds.
 */
package ambientsound.presenter;

import com.app.audio.room.max.presenter.ambientsound.AmbientSoundAdapter;

public class AmbientSoundAdapterListener implements AmbientSoundAdapter.SoundListener {

    public final AmbientSoundPopup owner;

    public AmbientSoundAdapterListener(AmbientSoundPopup owner) {
        this.owner = owner;
    }

}
