/*
 * Presenter contract whose destroy() is bound to the ON_DESTROY event of any lifecycle it
 * observes.
 */
package com.app.audio.room.min;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.torrovex.video.chat.presenter.IPageLifecycle;

public interface ICommonPresenter extends IPageLifecycle {

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();
}
