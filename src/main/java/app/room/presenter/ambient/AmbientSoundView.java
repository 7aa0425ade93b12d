/*
 * Ambient-sound operations for a presenter: play a file by path, fetch or read the sound list, and
 * manage play listeners.
 */
package app.room.presenter.ambient;

import ambientsound.presenter.AmbientSoundItem;

import java.util.List;

public interface AmbientSoundView {
    void playSound(String soundPath);
    void requestSounds();
    List<AmbientSoundItem> getSounds();
    void addListener(AmbientSoundListener listener);
    void removeListener(AmbientSoundListener listener);
}
