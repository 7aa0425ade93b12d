/*
 * Counts down on the main thread: start fixes an end time on the elapsed-realtime clock and posts
 * message 1, and each handled message either finishes, waits out a final partial interval, or
 * ticks and schedules the next one. Callbacks come from the listener of CountdownTimer, so the
 * instance must be a CountdownTimer. start, cancel and the handler all lock the instance, and the
 * cancelled flag stops a message that was already delivered.
 */
package app.chance;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class IntervalCountdown {
    public final long countDownInterval;
    public long finishTime;
    public final long millisInFuture;
    public boolean cancelled = false;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (IntervalCountdown.this) {
                if (IntervalCountdown.this.cancelled) {
                    return;
                }

                final long finishTimeDiff = IntervalCountdown.this.finishTime - SystemClock.elapsedRealtime();

                // At or past the end time onFinish runs and nothing more is queued.
                if (finishTimeDiff <= 0) {
                    CountdownTimer.Callback callback = ((CountdownTimer) IntervalCountdown.this).listener;
                    if (callback != null) {
                        callback.onFinish();
                    }
                } else if (finishTimeDiff < IntervalCountdown.this.countDownInterval) {
                    sendMessageDelayed(obtainMessage(1), finishTimeDiff);
                } else {
                    long startUptime = SystemClock.elapsedRealtime();
                    CountdownTimer.Callback callback = ((CountdownTimer) IntervalCountdown.this).listener;
                    if (callback != null) {
                        callback.onTick(finishTimeDiff);
                    }
                    // The next delay counts from before onTick, so time spent in the callback is
                    // absorbed; if the callback overran, whole intervals are added until the delay
                    // is non-negative, skipping missed ticks. Example: interval 1000 and a 2500 ms
                    // onTick give -1500, then -500, then a 500 ms delay.
                    long nextUptime = (startUptime + IntervalCountdown.this.countDownInterval) - SystemClock.elapsedRealtime();
                    while (nextUptime < 0) {
                        nextUptime += IntervalCountdown.this.countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(1), nextUptime);
                }
            }
        }
    };

    public IntervalCountdown(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;

    }

    /**
     * Removes queued message 1; a message already being handled sees the flag under the same lock
     * and returns.
     */
    public final synchronized void cancel() {
        this.cancelled = true;
        this.handler.removeMessages(1);
    }

    public long getRemainingMillis() {
        if (this.cancelled) {
            return 0;
        }
        if (this.millisInFuture <= 0) {
            return 0;
        }

        // Before start, finishTime is still 0, so this yields 0 as well.
        final long millis = this.finishTime - SystemClock.elapsedRealtime();
        return (millis <= 0) ? 0 : millis;
    }

    /**
     * Clears cancelled so a cancelled timer can run again. A non-positive duration calls onFinish
     * at once on the caller's thread and queues nothing; otherwise the first message is sent
     * immediately, so the first tick reports almost the full duration.
     */
    public final synchronized IntervalCountdown start() {
        this.cancelled = false;
        if (this.millisInFuture <= 0) {
            CountdownTimer.Callback callback = ((CountdownTimer) this).listener;
            if (callback != null) {
                callback.onFinish();
            }
            return this;
        }
        this.finishTime = SystemClock.elapsedRealtime() + this.millisInFuture;
        this.handler.sendMessage(this.handler.obtainMessage(1));
        return this;
    }
}
