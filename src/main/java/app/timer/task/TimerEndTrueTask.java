package app.timer.task;

import com.app.apollo.timer.Timer;

/**
 * Tells a timer it ran to its limit: end(true).
 */
public final class TimerEndTrueTask implements Runnable {

    public final Timer timer;

    public TimerEndTrueTask(Timer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.end(true);
    }
}
