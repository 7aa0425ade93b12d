package com.torrovex.video.chat.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * A part of the room page that is added as a lifecycle observer: destroy runs on the page's
 * ON_DESTROY.
 */
public interface IPageLifecycle extends LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();
}
