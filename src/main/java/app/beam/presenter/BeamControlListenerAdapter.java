/*
 * Implements the beam control listener interface of the view-based control and holds the
 * BeamPresenter it was created for.
 */
package app.beam.presenter;

import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;

public class BeamControlListenerAdapter implements BaseViewAudioBeamControl.BeamControlListener {
    public final BeamPresenter presenter;
    
    public BeamControlListenerAdapter(BeamPresenter presenter) {
        this.presenter = presenter;
    }
}
