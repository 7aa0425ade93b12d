package app.chance;

import java.util.Locale;

/**
 * A countdown on the main looper: onTick every interval with the time left, then onFinish.
 */
public class CountdownTimer extends IntervalCountdown {

    public interface Callback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public interface CountdownCallback extends Callback {
    }

    public Callback listener;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Ticks once a second.
     */
    public CountdownTimer(long millisInFuture) {
        this(millisInFuture, 1000L);
    }

    /**
     * "HH:mm:ss" of the time left, e.g. 3725000 gives "01:02:05".
     */
    public static String formatTime(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
    }
}
