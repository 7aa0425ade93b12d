/*
 * Listener list that reports each played sound to every registered AmbientSoundListener in list
 * order. The size is read once before the loop.
 */
package app.room.presenter.ambient;

import app.audio.callback.BeamSeatList;

public class AmbientSoundObservers extends BeamSeatList<AmbientSoundListener> {
    public void notifySoundPlayed(int countdown, String url) {
        int count = items.size();
        for (int i = 0; i < count; i++) {
            AmbientSoundListener item = items.get(i);
            item.onSoundPlayed(countdown, url);
        }
    }
}
