/*
 * Forwards ambient-sound view calls to an optional delegate and relays played-sound events from
 * its listener to the observers it extends. While delegate is unset, each view call does nothing
 * and getSounds returns null. On lifecycle destroy it removes listener from the delegate, which
 * undoes any registration of that listener there.
 */
package com.app.audio.room.core.module.ambientsound;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ambientsound.presenter.AmbientSoundItem;
import app.room.presenter.ambient.AmbientSoundListener;
import app.room.presenter.ambient.AmbientSoundObservers;
import app.room.presenter.ambient.AmbientSoundView;

import java.util.List;

public class AmbientSoundObservableProxy extends AmbientSoundObservers implements AmbientSoundView, LifecycleObserver {

    public AmbientSoundView delegate;

    public AmbientSoundListener listener = new AmbientSoundListener() {
        @Override
        public void onSoundPlayed(int origin, String id) {
            // Reaches the outer proxy's notifySoundPlayed, passing origin and id unchanged to its
            // observers.
            AmbientSoundObservableProxy.this.notifySoundPlayed(origin, id);
        }
    };

    public AmbientSoundObservableProxy() {
        super();
    }


    @Override
    public void playSound(String id) {
        if (delegate != null) {
            delegate.playSound(id);
        }
    }

    @Override
    public void requestSounds() {

        if (delegate != null) {
            delegate.requestSounds();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (delegate != null) {
            delegate.removeListener(listener);
        }
    }

    @Override
    public List<AmbientSoundItem> getSounds() {
        return delegate != null ? delegate.getSounds() : null;
    }
}
