/*
 * Holds audio and video encoding settings. A profile constant given to the constructor picks a
 * preset encode and capture size along with a target and minimum bitrate, and chained setters can
 * then override single fields. The bitrate setters replace zero or negative input with fixed
 * fallbacks. equals, hashCode, toString and clone all cover the same ten fields, so a clone
 * compares equal to its source.
 */
package com.lanvitor.rtc.entity;

import com.lanvitor.rtc.LVConstants;

import java.util.Objects;

public class LVAVConfig {

    /**
     * Marker annotation for the PROFILE_ constants below. It carries no checks, so any int
     * compiles where it is used.
     */
    public @interface Profile {
    }

    /**
     * Profile indices 0 to 5 are handled by the constructor's switch, in order from smallest to
     * largest resolution.
     */
    public static final int PROFILE_180P = 0;
    public static final int PROFILE_270P = 1;
    public static final int PROFILE_360P = 2;
    public static final int PROFILE_480P = 3;
    public static final int PROFILE_540P = 4;
    public static final int PROFILE_720P = 5;


    public @interface DegradationPreference {
    }

    /**
     * Values for videoDegradationPreference. DISABLED is the field's default.
     */
    public static final int DISABLED = 0;
    public static final int MAINTAIN_FRAMERATE = 1;
    public static final int MAINTAIN_RESOLUTION = 2;


    /**
     * Encode and capture sizes are kept separately. Every preset sets them equal, so only the
     * setters can make them differ.
     */
    private int videoEncodeWidth;
    private int videoEncodeHeight;
    private int videoCaptureWidth;
    private int videoCaptureHeight;
    private int videoFrameRate;
    private int videoTargetBitrate;
    private int videoMinBitrate;
    private int videoDegradationPreference = DISABLED;
    private int audioBitrate = 56_000;
    private LVConstants.LVAudioEncoderMode audioEncoderMode = LVConstants.LVAudioEncoderMode.DEFAULT;

    /**
     * Defaults to the 360P preset: 640x360 at 15 fps, with a target of 800000 and a minimum of
     * 300000.
     */
    public LVAVConfig() {
        this(PROFILE_360P);
    }

    public LVAVConfig(@Profile int profile) {
        // The frame rate is set before the switch, so an unmatched profile value still gets 15
        // while the size and bitrate fields stay 0.
        videoFrameRate = 15;
        // Each case fills all six size and bitrate fields. A profile outside 0 to 5 matches no
        // case and leaves all six unset.
        switch (profile) {
            case PROFILE_180P:
                videoEncodeWidth = 320;
                videoEncodeHeight = 180;
                videoCaptureWidth = 320;
                videoCaptureHeight = 180;
                videoTargetBitrate = 300_000;
                videoMinBitrate = 100_000;
                break;
            case PROFILE_270P:
                videoEncodeWidth = 480;
                videoEncodeHeight = 270;
                videoCaptureWidth = 480;
                videoCaptureHeight = 270;
                videoTargetBitrate = 500_000;
                videoMinBitrate = 200_000;
                break;
            case PROFILE_360P:
                videoEncodeWidth = 640;
                videoEncodeHeight = 360;
                videoCaptureWidth = 640;
                videoCaptureHeight = 360;
                videoTargetBitrate = 800_000;
                videoMinBitrate = 300_000;
                break;
            case PROFILE_480P:
                videoEncodeWidth = 640;
                videoEncodeHeight = 480;
                videoCaptureWidth = 640;
                videoCaptureHeight = 480;
                videoTargetBitrate = 1_000_000;
                videoMinBitrate = 350_000;
                break;
            case PROFILE_540P:
                videoEncodeWidth = 960;
                videoEncodeHeight = 540;
                videoCaptureWidth = 960;
                videoCaptureHeight = 540;
                videoTargetBitrate = 1_200_000;
                videoMinBitrate = 400_000;
                break;
            case PROFILE_720P:
                videoEncodeWidth = 1280;
                videoEncodeHeight = 720;
                videoCaptureWidth = 1280;
                videoCaptureHeight = 720;
                videoTargetBitrate = 1_800_000;
                videoMinBitrate = 600_000;
                break;
        }
    }

    public int getVideoEncodeWidth() {
        return videoEncodeWidth;
    }

    /**
     * The video setters return this so calls can be chained, as in new
     * LVAVConfig(PROFILE_720P).setVideoFrameRate(30). The audio setters return void and end a
     * chain.
     */
    public LVAVConfig setVideoEncodeWidth(int videoEncodeWidth) {
        this.videoEncodeWidth = videoEncodeWidth;
        return this;
    }

    public int getVideoEncodeHeight() {
        return videoEncodeHeight;
    }

    public LVAVConfig setVideoEncodeHeight(int videoEncodeHeight) {
        this.videoEncodeHeight = videoEncodeHeight;
        return this;
    }


    public int getVideoCaptureWidth() {
        return videoCaptureWidth;
    }

    public LVAVConfig setVideoCaptureWidth(int videoCaptureWidth) {
        this.videoCaptureWidth = videoCaptureWidth;
        return this;
    }

    public int getVideoCaptureHeight() {
        return videoCaptureHeight;
    }

    public LVAVConfig setVideoCaptureHeight(int videoCaptureHeight) {
        this.videoCaptureHeight = videoCaptureHeight;
        return this;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public LVAVConfig setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
        return this;
    }

    public int getVideoTargetBitrate() {
        return videoTargetBitrate;
    }

    /**
     * 码率 单位bps， 设置为0, 使用默认码率
     */
    public LVAVConfig setVideoTargetBitrate(int targetBitrate) {
        // The fallback is a fixed 1000000, not the chosen profile's target. A 180P config given 0
        // ends at 1000000 rather than 300000.
        this.videoTargetBitrate = targetBitrate <= 0 ? 1_000_000 : targetBitrate;
        return this;
    }

    public int getVideoMinBitrate() {
        return videoMinBitrate;
    }

    /**
     * 最小码率 单位bps， 设置为0, 使用默认码率
     */
    public LVAVConfig setVideoMinBitrate(int minBitrate) {
        // Same rule as the target setter, with a fixed 400000 fallback. Neither setter compares
        // the minimum against the target.
        this.videoMinBitrate = minBitrate <= 0 ? 400_000 : minBitrate;
        return this;
    }

    public int getVideoDegradationPreference() {
        return videoDegradationPreference;
    }

    /**
     * Stores any int. The annotation only marks the intended DISABLED, MAINTAIN_FRAMERATE and
     * MAINTAIN_RESOLUTION values.
     */
    public LVAVConfig setVideoDegradationPreference(@DegradationPreference int videoDegradationPreference) {
        this.videoDegradationPreference = videoDegradationPreference;
        return this;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public LVConstants.LVAudioEncoderMode getAudioEncoderMode() {
        return audioEncoderMode;
    }

    /**
     * Stores the reference as given, null included. equals compares it by identity, which for enum
     * constants is the same as equality.
     */
    public void setAudioEncoderMode(LVConstants.LVAudioEncoderMode audioEncoderMode) {
        this.audioEncoderMode = audioEncoderMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LVAVConfig that = (LVAVConfig) o;
        // Compares all ten fields. hashCode below uses the same set, so equal configs always hash
        // alike.
        return videoEncodeWidth == that.videoEncodeWidth &&
                videoEncodeHeight == that.videoEncodeHeight &&
                videoCaptureWidth == that.videoCaptureWidth &&
                videoCaptureHeight == that.videoCaptureHeight &&
                videoFrameRate == that.videoFrameRate &&
                videoTargetBitrate == that.videoTargetBitrate &&
                videoMinBitrate == that.videoMinBitrate &&
                videoDegradationPreference == that.videoDegradationPreference &&
                audioBitrate == that.audioBitrate &&
                audioEncoderMode == that.audioEncoderMode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(videoEncodeWidth, videoEncodeHeight, videoCaptureWidth, videoCaptureHeight, videoFrameRate, videoTargetBitrate, videoMinBitrate, videoDegradationPreference, audioBitrate, audioEncoderMode);
    }

    @Override
    public String toString() {
        return "LVAVConfig{" +
                "videoEncodeWidth=" + videoEncodeWidth +
                ", videoEncodeHeight=" + videoEncodeHeight +
                ", videoCaptureWidth=" + videoCaptureWidth +
                ", videoCaptureHeight=" + videoCaptureHeight +
                ", videoFrameRate=" + videoFrameRate +
                ", videoTargetBitrate=" + videoTargetBitrate +
                ", videoMinBitrate=" + videoMinBitrate +
                ", videoDegradationPreference=" + videoDegradationPreference +
                ", audioBitrate=" + audioBitrate +
                ", audioEncoderMode=" + audioEncoderMode +
                '}';
    }

    @SuppressWarnings({"CloneDoesntDeclareCloneNotSupportedException", "MethodDoesntCallSuperMethod"})
    @Override
    public LVAVConfig clone() {
        // Starts from the 360P preset and then overwrites every field, so no preset value
        // survives. A field added to the class must also be copied here, or the clone keeps its
        // 360P default.
        LVAVConfig config = new LVAVConfig();
        config.videoEncodeWidth = this.videoEncodeWidth;
        config.videoEncodeHeight = this.videoEncodeHeight;
        config.videoCaptureWidth = this.videoCaptureWidth;
        config.videoCaptureHeight = this.videoCaptureHeight;
        config.videoFrameRate = this.videoFrameRate;
        config.videoTargetBitrate = this.videoTargetBitrate;
        config.videoMinBitrate = this.videoMinBitrate;
        config.videoDegradationPreference = this.videoDegradationPreference;
        config.audioBitrate = this.audioBitrate;
        config.audioEncoderMode = this.audioEncoderMode;
        return config;
    }
}
