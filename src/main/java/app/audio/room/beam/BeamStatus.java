/*
 * Holds a snapshot of beam state. It is built either empty or from a BeamStatusBuilder whose
 * public fields are filled first and then copied across.
 */
package app.audio.room.beam;

import com.ralviria.recordlib.service.core.BeamClient;

import java.util.List;

import room.volume.VolumeCounter;

public class BeamStatus {
    public boolean isHostBeaming;
    public long vCallTotalTime;
    public boolean isBeamPending;
    public int beamMode;
    public String sessionId;
    public boolean isLocked;
    public boolean isMuted;
    public BeamClient.State clientState;
    public int seatCount;
    public List<VolumeCounter> beamUsers;

    public BeamStatus() {
    }

    /**
     * Only the host-beaming flag and the call time appear in the text; the other fields are left
     * out.
     */
    @Override
    public String toString() {
        return "BeamStatus{" +
                "isHostBeaming=" + isHostBeaming +
                ", vCallTotalTime=" + vCallTotalTime +
                '}';
    }

    public BeamStatus(BeamStatusBuilder builder) {
        isHostBeaming = builder.isHostBeaming;
        // The builder has no call-time field, so a built status always starts at zero.
        vCallTotalTime = 0;
        isBeamPending = builder.isBeamPending;
        beamMode = builder.beamMode;
        sessionId = builder.sessionId;
        isLocked = builder.isLocked;
        isMuted = builder.isMuted;
        clientState = builder.clientState;
        seatCount = builder.seatCount;
        // The list is assigned, not copied, so later changes to the builder's list also show up
        // here.
        beamUsers = builder.beamUsers;
    }

    public static class BeamStatusBuilder {
        public boolean isLocked;
        public boolean isMuted;
        public boolean isHostBeaming;
        public boolean isBeamPending;
        public int beamMode;
        public String sessionId;
        public BeamClient.State clientState;
        public int seatCount;
        public List<VolumeCounter> beamUsers;
    }
}
