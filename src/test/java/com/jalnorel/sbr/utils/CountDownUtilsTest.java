/*
 * Drives a CountDownUtils through its listener on a paused Robolectric main looper, so ticks
 * arrive only when a test calls idle and advances the clock by whole seconds. Each test records
 * every onTick value in ticks and counts onFinish calls. It then compares them after set idle
 * periods to pin down the first tick, the step per second, pause, resume, release, and a resume
 * with no start.
 */
package com.jalnorel.sbr.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CountDownUtilsTest {

    /**
     * JUnit builds a new test instance for each test, so ticks and finished start empty in every
     * one.
     */
    private final List<Long> ticks = new ArrayList<>();
    private int finished;

    private final CountDownUtils.OnCountDownListener listener = new CountDownUtils.OnCountDownListener() {
        @Override
        public void onTick(long time) {
            ticks.add(time);
        }

        @Override
        public void onFinish() {
            finished++;
        }
    };

    /**
     * Advances the looper clock and runs every message due in that span. In countsDownToFinish,
     * the tick at start plus one tick per second gives three values after two seconds.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countsDownToFinish() {
        CountDownUtils countDown = new CountDownUtils(3L);
        countDown.setListener(listener);
        countDown.start();
        idle(2);
        assertEquals(List.of(3L, 2L, 1L), ticks);
        assertEquals(0, finished);
        idle(5);
        // Five more seconds bring onFinish exactly once and no tick of zero or below.
        assertEquals(List.of(3L, 2L, 1L), ticks);
        assertEquals(1, finished);
    }

    @Test
    public void countsUpFromGivenSeconds() {
        CountDownUtils countUp = new CountDownUtils();
        countUp.setListener(listener);
        countUp.startAt(10);
        idle(2);
        assertEquals(List.of(10L, 11L, 12L), ticks);
        assertEquals(0, finished);
    }

    @Test
    public void pauseStopsAndResumeGoesOn() {
        CountDownUtils countUp = new CountDownUtils();
        countUp.setListener(listener);
        countUp.start();
        idle(1);
        countUp.pause();
        idle(5);
        assertEquals(List.of(0L, 1L), ticks);
        countUp.resume();
        idle(1);
        assertEquals(List.of(0L, 1L, 2L), ticks);
        countUp.release();
        idle(3);
        assertEquals(3, ticks.size());
    }

    @Test
    public void resumeBeforeStartDoesNothing() {
        CountDownUtils countDown = new CountDownUtils(3L);
        countDown.setListener(listener);
        countDown.resume();
        idle(5);
        assertTrue(ticks.isEmpty());
        assertEquals(0, finished);
    }
}
