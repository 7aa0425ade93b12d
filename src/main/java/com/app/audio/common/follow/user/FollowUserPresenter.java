/*
 * Holds the consumer for FollowUserResult values and a Handler bound to the constructing thread's
 * Looper, so it must be created on a thread that has one. destroy is the IPageLifecycle teardown
 * hook.
 */
package com.app.audio.common.follow.user;

import android.os.Handler;

import androidx.core.util.Consumer;

import com.torrovex.video.chat.presenter.IPageLifecycle;

import app.follow.user.FollowUserResult;

public class FollowUserPresenter implements IPageLifecycle {

    public Consumer<FollowUserResult> callback;
    public final Handler handler = new Handler();

    public FollowUserPresenter(Consumer<FollowUserResult> callback) {
        this.callback = callback;
    }


    @Override
    public void destroy() {
        handler.removeCallbacks(null);
    }

}
