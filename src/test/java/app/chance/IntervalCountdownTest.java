package app.chance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The countdown behind gift combos, the lucky spin, daily check-in and room invites. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the countdown needs no app start
public class IntervalCountdownTest {

    private final List<Long> ticks = new ArrayList<>();
    private int finishes;

    private CountdownTimer timer(long millis) {
        CountdownTimer timer = new CountdownTimer(millis);
        timer.listener = new CountdownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finishes++;
            }
        };
        return timer;
    }

    @Test
    public void ticksEverySecondThenFinishes() {
        timer(3000).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList(3000L, 2000L, 1000L), ticks);
        assertEquals(1, finishes);
    }

    @Test
    public void emptyDurationFinishesAtOnceAndSchedulesNothing() {
        CountdownTimer timer = timer(0);
        timer.start();
        assertEquals(1, finishes);
        assertFalse(timer.handler.hasMessages(1));
        assertTrue(ticks.isEmpty());
    }

    @Test
    public void cancelStopsTicksAndLeavesNothingRemaining() {
        CountdownTimer timer = timer(5000);
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        timer.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList(5000L, 4000L), ticks);
        assertEquals(0, finishes);
        assertEquals(0, timer.getRemainingMillis());
    }
}
