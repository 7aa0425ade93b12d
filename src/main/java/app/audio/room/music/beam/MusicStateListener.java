/*
 * Subscriber type that is added and removed through MusicProvider. release is its single event,
 * and PanelCloseListener implements it.
 */
package app.audio.room.music.beam;

public interface MusicStateListener {
    void release();
}
