package com.lanvitor.rtc.entity;

/**
 * Capture settings for recording. At 480 samples per call and 48000 Hz, each call covers 10 ms.
 */
public class LVAudioRecordConfig {

    /*录音采样率, 默认48K*/
    public int samplerate = 48000;

    /*录音声道数 */
    public int channels = 1;

    /*每次采集的样本数*/
    public int samplesPerCall = 480;

    @Override
    public String toString() {
        return "LVAudioRecordConfig{" +
                "samplerate=" + samplerate +
                ", channels=" + channels +
                ", samplesPerCall=" + samplesPerCall +
                '}';
    }
}
