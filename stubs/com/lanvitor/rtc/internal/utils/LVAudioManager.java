// Stand-in for the LVRTC real-time audio/video SDK (com.lanvitor.rtc; no registry serves it).
package com.lanvitor.rtc.internal.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Switches the device's audio mode (AudioManager.MODE_*).
 */
public class LVAudioManager {
    private static volatile LVAudioManager instance;
    private final AudioManager audioManager;

    private LVAudioManager(Context context) {
        audioManager = context != null ? (AudioManager) context.getSystemService(Context.AUDIO_SERVICE) : null;
    }

    public static LVAudioManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LVAudioManager.class) {
                if (instance == null) {
                    instance = new LVAudioManager(context);
                }
            }
        }
        return instance;
    }

    public void changeAudioMode(int mode) {
        if (audioManager != null) {
            audioManager.setMode(mode);
        }
    }
}
