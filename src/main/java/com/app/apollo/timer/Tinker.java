package com.app.apollo.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Drives registered Timers: each one gets its heartSignal when its next beat time comes, until
 * it ends. unRegisterTimer stops a timer early, which reports the part beat and end(false).
 */
public class Tinker {

    private static final Object LOCK = new Object();

    /**
     * Ordered by next beat time (Timer.compareTo), so the head is always the next one due.
     */
    private static final PriorityQueue<Timer> timers = new PriorityQueue<>();

    /**
     * Timers taken out of the queue by the current tick and not yet beaten or put back.
     */
    private static final List<Timer> beating = new ArrayList<>();

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final Runnable tick = Tinker::tick;

    public static void registerTimer(Timer timer) {
        if (timer == null) {
            return;
        }
        synchronized (LOCK) {
            timers.remove(timer);
            timer.rest();
            timer.syncNextHeartTime();
            timers.add(timer);
            schedule();
        }
    }

    public static void unRegisterTimer(Timer timer) {
        if (timer == null) {
            return;
        }
        synchronized (LOCK) {
            if (!timers.remove(timer) && !beating.remove(timer)) {
                return;
            }
            schedule();
        }
        timer.stop();
    }

    private static void tick() {
        List<Timer> due = new ArrayList<>();
        synchronized (LOCK) {
            long now = SystemClock.uptimeMillis();
            while (!timers.isEmpty() && timers.peek().getNextHeartTime() <= now) {
                Timer polled = timers.poll();
                due.add(polled);
                beating.add(polled);
            }
        }
        for (Timer timer : due) {
            synchronized (LOCK) {
                if (!beating.contains(timer)) {
                    continue;
                }
            }
            // heartSignal moves the next beat time on, so the timer goes back in at its new place.
            boolean ended = timer.heartSignal();
            synchronized (LOCK) {
                if (beating.remove(timer) && !ended) {
                    timers.add(timer);
                }
            }
        }
        synchronized (LOCK) {
            schedule();
        }
    }

    private static void schedule() {
        handler.removeCallbacks(tick);
        Timer next = timers.peek();
        if (next != null) {
            handler.postAtTime(tick, Math.max(next.getNextHeartTime(), SystemClock.uptimeMillis()));
        }
    }
}
