/*
 * Contract for the floating-window presenter: showing and closing the overlay, plus the room
 * event, beam and room message callbacks.
 */
package com.app.audio.room.min.floating;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.audio.room.min.ICommonPresenter;

import app.room.dialog.RoomEventListener;
import app.room.message.RoomMessageListener;
import app.beam.invite.callback.BeamInviteListener;

public interface IFloatingViewPresenter extends ICommonPresenter, RoomEventListener, BeamInviteListener, RoomMessageListener {

    /**
     * 关闭悬浮窗
     */
    void closeFloatingView();

    /**
     * 展示悬浮窗
     */
    void showFloatingView();

    /**
     * When the presenter is registered as a lifecycle observer, destroy runs on the owner's
     * ON_DESTROY.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

}
