package com.app.audio.room.max.presenter.beam;

import app.beam.presenter.BaseAudioBeamControl;

/**
 * What a beam start asked for from a seat dialog waits on: the dialog's listener, which knows the
 * beam control and the seat the take-mic request is for once the beam has started.
 */
public class BeamStartState {
    public final SeatListener outerListener;

    public BeamStartState(SeatListener outerListener) {
        this.outerListener = outerListener;
    }

    /**
     * The seat dialog's listener: the control the request goes through and the seat index chosen.
     */
    public static class SeatListener {
        public final BaseAudioBeamControl beamControl;
        public final int seatIndex;

        public SeatListener(BaseAudioBeamControl beamControl, int seatIndex) {
            this.beamControl = beamControl;
            this.seatIndex = seatIndex;
        }
    }
}
