/*
 * Holds the sample rate and channel count for externally supplied audio, defaulting to 48000 Hz
 * mono. Values come from the two-argument constructor or the setters.
 */
package com.lanvitor.rtc.entity;

/**
 * 外部采集音频配置参数
 */
public class LVExternalAudioConfig {

    /**
     * 采样率
     */
    private int sampleRate = 48_000;

    /**
     * 声道数 默认单声道
     **/
    private int channels = 1;

    public LVExternalAudioConfig() {
    }

    /**
     * Both arguments are stored as given, zero or negative included.
     */
    public LVExternalAudioConfig(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public String toString() {
        return "LVExternalAudioConfig{" +
                "sampleRate=" + sampleRate +
                ", channels=" + channels +
                '}';
    }
}
