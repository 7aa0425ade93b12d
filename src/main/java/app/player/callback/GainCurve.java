/*
 * Contract mapping an int position and a boolean flag to a float gain.
 */
package app.player.callback;

public interface GainCurve {
    float getGain(int i, boolean z);
}
