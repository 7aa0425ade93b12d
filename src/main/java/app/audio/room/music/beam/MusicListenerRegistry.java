package app.audio.room.music.beam;

import app.audio.callback.BeamSeatList;

/**
 * The music state listeners of one room. notifyListeners reads the size once, so a listener added
 * while it runs is first told on the next call.
 */
public class MusicListenerRegistry extends BeamSeatList<MusicStateListener> {

    public void notifyListeners() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).release();
        }
    }
}
