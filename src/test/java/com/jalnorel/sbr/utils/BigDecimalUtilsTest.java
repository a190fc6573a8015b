package com.jalnorel.sbr.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BigDecimalUtilsTest {

    @Test
    public void roundsHalfUpFromDecimalText() {
        assertEquals(2.68, BigDecimalUtils.roundDouble(2.675, 2), 0.0);
        assertEquals(3.0, BigDecimalUtils.roundDouble(2.5, 0), 0.0);
        assertEquals("1.24", BigDecimalUtils.formatScale("1.235", 2));
        assertEquals("0.33", BigDecimalUtils.divideToString("1", "3", 2));
        assertEquals(0.3333333333, BigDecimalUtils.divideDefault(1, 3), 0.0);
    }

    @Test
    public void exactDecimalArithmetic() {
        assertEquals(0.3, BigDecimalUtils.add2(0.1, 0.2), 0.0);
        assertEquals(0.1, BigDecimalUtils.subtract2(0.3, 0.2), 0.0);
    }

    @Test
    public void plainFormatDropsTrailingZeros() {
        assertEquals("2.5", BigDecimalUtils.formatPlain("2.500"));
        assertEquals("100", BigDecimalUtils.formatPlain("1E+2"));
        assertEquals("3", BigDecimalUtils.formatPlain("3.00"));
    }
}
