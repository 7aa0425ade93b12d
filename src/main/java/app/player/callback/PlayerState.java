/*
 * Read-only view of a player's playback and video properties; no method here changes state.
 */
package app.player.callback;

public interface PlayerState {
    int getVideoWidth();

    float getVolume();

    int getVideoHeight();

    boolean isLooping();

    int indexOfName(String str);

    int getBufferPercent();

    boolean isPrepared();

    int getRotation();
}
