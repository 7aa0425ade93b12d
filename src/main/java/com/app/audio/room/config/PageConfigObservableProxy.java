/*
 * Relays room lifecycle events from a page-level source to this proxy's own set of listeners.
 * callback is the listener meant to sit on pageObservable; it re-dispatches activity results and
 * configuration changes. destroy detaches callback from pageObservable and does nothing when that
 * field is null.
 */
package com.app.audio.room.config;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

import com.torrovex.video.chat.presenter.IPageLifecycle;

import app.audio.callback.BeamSeatList;
import app.room.lifecycle.RoomLifecycleHelper;
import app.room.lifecycle.RoomLifecycleListener;
import app.room.lifecycle.RoomLifecycleListeners;

public class PageConfigObservableProxy extends RoomLifecycleListeners implements IPageLifecycle {

    public RoomLifecycleListeners pageObservable;

    public RoomLifecycleListener callback = new RoomLifecycleListener() {

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            dispatchActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            dispatchConfigurationChanged(newConfig);
        }

        @Override
        public void onRelease() {
            RoomLifecycleHelper.dispatchCreate(this);
        }
    };


    @Override
    public void destroy() {
        // Read once into a local, so the null check and the removal use the same reference.
        BeamSeatList source = pageObservable;

        if (source != null) {
            source.removeListener(callback);
        }
    }
}
