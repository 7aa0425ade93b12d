/*
 * Holds the consumer for RoomFollowResult values and a Handler bound to the constructing thread's
 * Looper, so it must be created on a thread that has one. destroy is the IPageLifecycle teardown
 * hook.
 */
package com.app.audio.common.follow.room;

import android.os.Handler;

import androidx.core.util.Consumer;

import com.torrovex.video.chat.presenter.IPageLifecycle;

import app.follow.room.RoomFollowResult;

public class FollowRoomPresenter implements IPageLifecycle {

    public Consumer<RoomFollowResult> callback;
    public final Handler handler = new Handler();

    public FollowRoomPresenter(Consumer<RoomFollowResult> callback) {
        this.callback = callback;
    }


    @Override
    public void destroy() {
        handler.removeCallbacks(null);
    }

}
