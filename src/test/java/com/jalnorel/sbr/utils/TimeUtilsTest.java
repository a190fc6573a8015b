/*
 * Checks how TimeUtils formats and parses durations, timestamps, dates and relative times under a
 * fixed GMT+8 default zone, so the expected clock times hold on any machine. Timestamps are given
 * either as ten-digit seconds or thirteen-digit milliseconds, and both forms must give the same
 * result.
 */
package com.jalnorel.sbr.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilsTest {

    private TimeZone saved;

    @Before
    public void setUp() {
        // The default zone is JVM-wide, so it is saved here and restored in tearDown to leave
        // other tests unaffected.
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void durationOfSeconds() {
        assertEquals("00:00", TimeUtils.formatDuration(0));
        assertEquals("00:09", TimeUtils.formatDuration(9));
        assertEquals("01:15", TimeUtils.formatDuration(75));
        // From one hour on, hours are shown: 3725 = 3600 + 2 × 60 + 5 gives 01:02:05, while 75
        // stays as minutes and seconds.
        assertEquals("01:02:05", TimeUtils.formatDuration(3725));
    }

    @Test
    public void tenDigitsAreSecondsOthersMilliseconds() {
        // 2020-09-13 20:26:40 at GMT+8
        assertEquals("2020-09-13 20:26", TimeUtils.formatTimestamp("yyyy-MM-dd HH:mm", "1600000000"));
        assertEquals("2020-09-13 20:26", TimeUtils.formatTimestamp("yyyy-MM-dd HH:mm", "1600000000000"));
        assertEquals("2020年09月13日", TimeUtils.formatDate("1600000000"));
        // The month comes back as 9, counted from 1 rather than Calendar's zero-based 8.
        assertArrayEquals(new int[]{2020, 9, 13}, TimeUtils.splitYearMonthDay("1600000000"));
    }

    @Test
    public void textInput() {
        assertEquals("", TimeUtils.formatTimestamp("yyyy-MM-dd", ""));
        assertEquals("", TimeUtils.formatTimestamp("yyyy-MM-dd", "0"));
        // Already in the format: unchanged; other text starting with a number: returned as is.
        assertEquals("2021-01-02", TimeUtils.formatTimestamp("yyyy-MM-dd", "2021-01-02"));
        assertEquals("2021/01/02", TimeUtils.formatTimestamp("yyyy-MM-dd", "2021/01/02"));
        assertEquals("", TimeUtils.formatTimestamp("yyyy-MM-dd", "明天"));
        // Dates go back to seconds at local midnight.
        assertEquals("1599926400", TimeUtils.dateToTimestamp("2020年09月13日"));
    }

    @Test
    public void relativeTime() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.formatRelativeTime(String.valueOf(now)));
        assertEquals("5分钟前", TimeUtils.formatRelativeTime(String.valueOf(now - 5 * 60 * 1000 - 500)));
        // This value is in seconds, not milliseconds, so formatRelativeTime must tell the two
        // apart as formatTimestamp does.
        assertEquals("3小时前", TimeUtils.formatRelativeTime(String.valueOf((now - 3 * 3600 * 1000L) / 1000)));
        assertEquals("2天前", TimeUtils.formatRelativeTime(String.valueOf(now - 2 * 24 * 3600 * 1000L - 1000)));
        // Empty input gives the same text as the current moment.
        assertEquals("刚刚", TimeUtils.formatRelativeTime(""));
    }
}
