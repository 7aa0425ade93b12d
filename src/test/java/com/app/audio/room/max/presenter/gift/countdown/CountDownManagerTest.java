package com.app.audio.room.max.presenter.gift.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The once-a-second tick that drives the countdowns of the room gift panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the ticker needs no app start
public class CountDownManagerTest {

    private final CountDownManager manager = new CountDownManager();
    private final AtomicInteger ticks = new AtomicInteger();

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstTickIsImmediateThenOncePerSecond() {
        manager.listeners.put("gift", ticks::incrementAndGet);
        manager.startCountDown();
        idleFor(0);
        assertEquals(1, ticks.get());
        idleFor(2000);
        assertEquals(3, ticks.get());
    }

    @Test
    public void restartKeepsASingleTickChain() {
        manager.listeners.put("gift", ticks::incrementAndGet);
        manager.startCountDown();
        manager.startCountDown();
        idleFor(1000);
        assertEquals(2, ticks.get());
    }

    @Test
    public void pauseStopsTicksAndResumeRestartsThem() {
        manager.listeners.put("gift", ticks::incrementAndGet);
        manager.startCountDown();
        idleFor(0);
        manager.onPause();
        idleFor(5000);
        assertEquals(1, ticks.get());
        assertFalse(manager.running);
        manager.onResume();
        idleFor(0);
        assertEquals(2, ticks.get());
    }

    @Test
    public void chainStopsOnceNoListenerIsLeft() {
        manager.listeners.put("gift", ticks::incrementAndGet);
        manager.startCountDown();
        idleFor(0);
        manager.listeners.clear();
        idleFor(1000);
        assertFalse(manager.running);
        assertFalse(manager.handler.hasCallbacks(manager.tickRunnable));
    }
}
