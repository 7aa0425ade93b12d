// Stand-in for the LVRTC real-time audio/video SDK (com.lanvitor.rtc; no registry serves it): the room events.
package com.lanvitor.rtc.callback;

import com.lanvitor.rtc.LVConstants;
import com.lanvitor.rtc.entity.LVAudioVolume;
import com.lanvitor.rtc.entity.LVUser;
import com.lanvitor.rtc.entity.LVVideoStatistic;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Events of the room an LVRTCEngine has logged into.
 */
public interface LVRTCCallback {

    void onError(int errorCode);

    void onKickOff(int errorCode, String roomId);

    default void onReceiveRoomMessage(String userId, String message) {
    }

    void onRoomReconnected();

    void onExitRoomComplete();

    void onMixComplete(boolean success);

    void onDeleteRemoter(String userId);

    void onAddRemoter(LVUser user);

    void onAudioMixStream(ByteBuffer pcmData, int sampleRate, int channels, int sampleCount, int bitsPerSample,
                          LVConstants.AudioRecordType type);

    void onAudioMixerPlayerProgress(int pos);

    void onAudioMixerPlayerFinish();

    void onAudioVolumeUpdate(ArrayList<LVAudioVolume> volumes);

    default void onMicphoneEnabled(String userId, boolean enabled) {
    }

    /**
     * Side information sent with each published video frame, or null for none.
     */
    String onMediaSideInfoInPublishVideoFrame();

    /**
     * A decoded remote frame; returns the measured latency, or 0.
     */
    long onDrawFrame(ByteBuffer data, int width, int height, int stride, String userId, String reportID);

    /**
     * 0 once publishing works, else an error code.
     */
    void onPublishStateUpdate(int stateCode);

    void onPublishQualityUpdate(LVVideoStatistic quality);

    void onPlayStateUpdate(int errorCode, String userId);

    void onPlayQualityUpdate(LVVideoStatistic quality, String streamID);

    void onReceivedFirstAudioFrame(String userId, String streamID);

    void onReceivedFirstVideoFrame(String userId, String streamID);

    void onRoomDisconnected(int errorCode);
}
