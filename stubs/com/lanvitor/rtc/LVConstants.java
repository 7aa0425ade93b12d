// Stand-in for the LVRTC real-time audio/video SDK (com.lanvitor.rtc; no registry serves it): its constants.
package com.lanvitor.rtc;

public class LVConstants {

    /**
     * Which audio the engine hands to LVRTCCallback.onAudioMixStream for recording.
     */
    public enum AudioRecordType {
        NONE,
        MIX
    }

    /**
     * Where mixed-in music goes: to the remote side only, or also to the local speaker.
     */
    public enum LVAudioMixingMode {
        SEND_ONLY,
        SEND_AND_PLAYOUT
    }

    public enum LVAudioEncoderMode {
        DEFAULT
    }
}
