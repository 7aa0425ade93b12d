package com.ralviria.recordlib.service.core;

/**
 * Encoder settings of a recording: video profile, bit rates, frame rate, keyframe interval,
 * camera and codec choice, and the video size. Built through Builder; the size is set afterwards.
 */
public class KsyRecordClientConfig {

    private int videoProfile;
    private int videoBitRate;
    private int videoFrameRate;
    private int videoKeyframeInterval;
    private int audioBitRate;
    private int cameraType;
    private boolean mediaCodecEnabled;
    private boolean rotateByCodec;
    private int mVideoWidth;
    private int mVideoHeight;

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void setmVideoWidth(int width) {
        this.mVideoWidth = width;
    }

    public void setmVideoHeight(int height) {
        this.mVideoHeight = height;
    }

    public static class Builder {

        private final KsyRecordClientConfig config = new KsyRecordClientConfig();

        public Builder setVideoProfile(int profile) {
            config.videoProfile = profile;
            return this;
        }

        /**
         * In bits per second.
         */
        public Builder setVideoBitRate(int bitRate) {
            config.videoBitRate = bitRate;
            return this;
        }

        public Builder setVideoFrameRate(int frameRate) {
            config.videoFrameRate = frameRate;
            return this;
        }

        /**
         * In seconds.
         */
        public Builder setVideoKeyframeInterval(int interval) {
            config.videoKeyframeInterval = interval;
            return this;
        }

        /**
         * In bits per second.
         */
        public Builder setAudioBitRate(int bitRate) {
            config.audioBitRate = bitRate;
            return this;
        }

        /**
         * A Camera.CameraInfo facing, front or back.
         */
        public Builder setCameraType(int cameraType) {
            config.cameraType = cameraType;
            return this;
        }

        public Builder setMediaCodecEnabled(boolean enabled) {
            config.mediaCodecEnabled = enabled;
            return this;
        }

        public Builder setRotateByCodec(boolean rotateByCodec) {
            config.rotateByCodec = rotateByCodec;
            return this;
        }

        /**
         * A copy of the settings made so far, so the builder can go on to build another.
         */
        public KsyRecordClientConfig build() {
            KsyRecordClientConfig built = new KsyRecordClientConfig();
            built.videoProfile = config.videoProfile;
            built.videoBitRate = config.videoBitRate;
            built.videoFrameRate = config.videoFrameRate;
            built.videoKeyframeInterval = config.videoKeyframeInterval;
            built.audioBitRate = config.audioBitRate;
            built.cameraType = config.cameraType;
            built.mediaCodecEnabled = config.mediaCodecEnabled;
            built.rotateByCodec = config.rotateByCodec;
            return built;
        }
    }
}
