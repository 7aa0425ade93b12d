package com.ralviria.recordlib.service.core;

/**
 * The camera/microphone recorder as its listeners see it.
 */
public class KsyRecordClient {

    /**
     * Receives the recorder's raw audio (PCM) while the audio callback runs.
     */
    public interface OnAudioPCMDataOutputListener {
    }

    /**
     * Receives the recorder's camera preview frames.
     */
    public interface PreviewFrameCallback {
    }
}
