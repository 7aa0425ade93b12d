// Stand-in for the LVRTC real-time audio/video SDK (com.lanvitor.rtc; no registry serves it).
package com.lanvitor.rtc.entity;

/**
 * One user's sound level (0..100).
 */
public class LVAudioVolume {
    public String userId;
    public int volume;

    public LVAudioVolume(String userId, int volume) {
        this.userId = userId;
        this.volume = volume;
    }
}
