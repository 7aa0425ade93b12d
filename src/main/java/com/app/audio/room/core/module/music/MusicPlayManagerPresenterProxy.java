/*
 * Stands between music UI code and a MusicProvider held in presenter. getMusicManager forwards to
 * presenter and returns null when none is set. Listeners added or removed here stay in this
 * proxy's own registry, not the presenter's. refreshListener is the listener meant to sit on the
 * presenter: its release calls reloadPlayer, which notifies the proxy's listeners. When an
 * observed Lifecycle reaches ON_DESTROY, refreshListener is detached from the presenter.
 */
package com.app.audio.room.core.module.music;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.audio.room.music.beam.LiveMusicManager;
import app.audio.room.music.beam.MusicListenerRegistry;
import app.audio.room.music.beam.MusicProvider;
import app.audio.room.music.beam.MusicStateListener;

public class MusicPlayManagerPresenterProxy extends MusicListenerRegistry implements MusicProvider, LifecycleObserver {

    public MusicProvider presenter;

    public MusicStateListener refreshListener = new MusicStateListener() {

        @Override
        public void release() {
            reloadPlayer();
        }
    };

    @Override
    public LiveMusicManager getMusicManager() {
        if (presenter != null) {
            return presenter.getMusicManager();
        }
        return null;
    }


    /**
     * Runs only if this proxy was added as an observer of a Lifecycle. With no presenter it does
     * nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (presenter != null) {
            presenter.removeStateListener(refreshListener);
        }
    }


    /**
     * Passes the release on to this proxy's own state listeners.
     */
    public void reloadPlayer() {
        notifyListeners();
    }

    @Override
    public void addStateListener(MusicStateListener listener) {
        addListener(listener);
    }

    @Override
    public void removeStateListener(MusicStateListener listener) {
        removeListener(listener);
    }

}
