/*
 * Feeds small JSON objects through GsonUtil.fromJson into Bean and checks, field type by field
 * type, what each odd input turns into instead of failing the parse.
 */
package com.jalnorel.sbr.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tolerant adapters that GsonUtil and the request handler register: empty or malformed
 * numbers, loose booleans and lists that arrive as something other than an array.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GsonUtilTest {

    /**
     * Public fields let Gson fill Bean by reflection, and each field exercises one adapter. The
     * boxed field is kept apart from count to show that null is treated differently from a
     * primitive.
     */
    public static class Bean {
        public int count;
        public Integer boxed;
        public long time;
        public double price;
        public float rate;
        public boolean vip;
        public List<String> words;
    }

    private static Bean parse(String json) {
        return GsonUtil.fromJson(json, Bean.class);
    }

    @Test
    public void emptyAndMalformedNumbersBecomeZero() {
        Bean bean = parse("{\"count\":\"\",\"time\":\"abc\",\"price\":{},\"rate\":[1]}");
        assertEquals(0, bean.count);
        assertEquals(0L, bean.time);
        assertEquals(0.0, bean.price, 0.0);
        assertEquals(0f, bean.rate, 0f);
    }

    @Test
    public void numericStringsAndFractionsAreRead() {
        // Fractions are cut toward zero for integer fields: 3.7 gives 3 and -3.7 gives -3, where
        // flooring would give -4.
        Bean bean = parse("{\"count\":\"3.7\",\"boxed\":-3.7,\"time\":\"1600000000\",\"price\":\"2.5\",\"rate\":0.25}");
        assertEquals(3, bean.count);
        assertEquals(Integer.valueOf(-3), bean.boxed);
        assertEquals(1600000000L, bean.time);
        assertEquals(2.5, bean.price, 0.0);
        assertEquals(0.25f, bean.rate, 0f);
    }

    @Test
    public void nullKeepsBoxedFieldNull() {
        assertNull(parse("{\"boxed\":null}").boxed);
    }

    @Test
    public void booleansFromLiteralStringOrOne() {
        assertTrue(parse("{\"vip\":true}").vip);
        assertTrue(parse("{\"vip\":\"TRUE\"}").vip);
        assertTrue(parse("{\"vip\":1}").vip);
        // Only the boolean literal, the string true in any letter case and the number 1 count as
        // true; the string 1 and other numbers do not.
        assertFalse(parse("{\"vip\":\"1\"}").vip);
        assertFalse(parse("{\"vip\":2}").vip);
        assertFalse(parse("{\"vip\":{}}").vip);
    }

    @Test
    public void listGivenNonArrayIsNull() {
        // Anything that is not a JSON array leaves the list null rather than empty.
        assertNull(parse("{\"words\":{}}").words);
        assertNull(parse("{\"words\":\"\"}").words);
        assertNull(parse("{\"words\":null}").words);
        assertEquals(Arrays.asList("a", "b"), parse("{\"words\":[\"a\",\"b\"]}").words);
    }
}
