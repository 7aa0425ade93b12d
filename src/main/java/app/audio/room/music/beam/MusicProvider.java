/*
 * Hands out the shared LiveMusicManager and lets panels subscribe to release events;
 * BeamMusicModule implements it.
 */
package app.audio.room.music.beam;

public interface MusicProvider {

    void addStateListener(MusicStateListener listener);

    LiveMusicManager getMusicManager();

    void removeStateListener(MusicStateListener listener);
}
