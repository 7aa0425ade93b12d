package app.timer.task;

import com.app.apollo.timer.Timer;

/**
 * Tells a timer it was stopped before its limit: end(false).
 */
public final class TimerEndFalseTask implements Runnable {

    public final Timer timer;

    public TimerEndFalseTask(Timer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.end(false);
    }
}
