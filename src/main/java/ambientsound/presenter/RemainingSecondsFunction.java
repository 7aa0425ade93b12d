/*
 * Maps the count of elapsed interval ticks to the seconds remaining: with a total of 5, tick 0
 * gives 5 and tick 5 gives 0.
 */
package ambientsound.presenter;

import io.reactivex.functions.Function;

public final class RemainingSecondsFunction implements Function {

    public final long totalSeconds;

    public RemainingSecondsFunction(long totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    @Override
    public final Object apply(Object object) {
        final long total = this.totalSeconds;
        final Long elapsed = (Long) object;
        return total - elapsed;
    }
}
