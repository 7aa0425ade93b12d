package com.pelsaria.lmfeed.model;

import java.io.Serializable;

/**
 * The video of a moment (keys video_url, cover_url, animated_cover_url, duration).
 */
public class PelsaRiaVideoModel implements Serializable {
    private String videoUrl;
    private String coverUrl;
    private String animatedCoverUrl;
    private long duration;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAnimatedCoverUrl() {
        return animatedCoverUrl;
    }

    public void setAnimatedCoverUrl(String animatedCoverUrl) {
        this.animatedCoverUrl = animatedCoverUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
