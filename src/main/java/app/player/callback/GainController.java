/*
 * Picks a gain for a timestamp: activeGain past lowerBound, unity gain at or before upperBound,
 * otherwise as the caller's flag says; a negative bound turns its check off.
 */
package app.player.callback;

public class GainController implements GainCurve {
    public float activeGain = 1.0F;
    public int lowerBound = -1;
    public int upperBound = -1;

    public GainController() {
        this.activeGain = 1.0F;
        this.lowerBound = -1;
        this.upperBound = -1;
    }

    public GainController(float activeGain, int lowerBound, int upperBound) {
        this.activeGain = activeGain;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public float getGain(int timestamp, boolean isForward) {
        // The lower bound wins: with lowerBound 100 and upperBound 200, timestamp 150 returns
        // activeGain though it also lies within upperBound.
        if (timestamp > this.lowerBound && this.lowerBound >= 0) {
            isForward = true;
        } else if (timestamp <= this.upperBound && this.upperBound >= 0) {
            isForward = false;
        }

        return isForward ? this.activeGain : 1.0F;
    }
}
