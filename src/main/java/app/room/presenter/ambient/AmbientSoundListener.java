/*
 * Callback run when an ambient sound plays, with its time and name.
 */
package app.room.presenter.ambient;

public interface AmbientSoundListener {
    void onSoundPlayed(int duration, String soundPathName);
}
