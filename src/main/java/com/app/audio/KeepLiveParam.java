/*
 * Carries the title, content text and extras Bundle for a notification; a Builder supplies the
 * title and extras to the constructor, and the content is filled in later through its setter.
 */
package com.app.audio;

import android.os.Bundle;

import com.app.audio.room.BaseKeepLiveService;

import java.io.Serializable;

public class KeepLiveParam implements Serializable {
    private String notifyTitle;
    private String notifyContent;
    private final transient BaseKeepLiveService.KeepLiveCallback onClickListener;
    private Bundle bundle;

    /**
     * Content starts null, so getNotifyContent returns null until setNotifyContent is called.
     */
    public KeepLiveParam(Builder builder) {
        this.notifyTitle = builder.title;
        this.notifyContent = null;
        this.onClickListener = null;
        this.bundle = builder.extras;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }


    /**
     * Has no build method; callers fill its public fields and pass it to the constructor.
     */
    public static class Builder {
        public Bundle extras;
        public String title;
    }
}
