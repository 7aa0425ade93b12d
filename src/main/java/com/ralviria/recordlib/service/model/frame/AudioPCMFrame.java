package com.ralviria.recordlib.service.model.frame;

import com.ralviria.recordlib.service.model.base.Frame;

/**
 * A block of PCM audio; data may be larger than dataSize, the bytes in use.
 */
public class AudioPCMFrame extends Frame {

    private byte[] data;
    private int sampleRate;
    private int channelCount;
    private int bitsPerSample;
    private int dataSize;

    public AudioPCMFrame(byte[] data, int sampleRate, int channelCount, int bitsPerSample, int dataSize) {
        this.data = data;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitsPerSample = bitsPerSample;
        this.dataSize = dataSize;
    }

    /**
     * Makes data hold at least size bytes; a larger buffer is kept.
     */
    public void realloc(int size) {
        if (data == null || data.length < size) {
            data = new byte[size];
        }
    }

    public byte[] data() {
        return data;
    }

    public int sampleRate() {
        return sampleRate;
    }

    public void sampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int channelCount() {
        return channelCount;
    }

    public void channelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int bitsPerSample() {
        return bitsPerSample;
    }

    public void bitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public int dataSize() {
        return dataSize;
    }

    public void dataSize(int dataSize) {
        this.dataSize = dataSize;
    }
}
