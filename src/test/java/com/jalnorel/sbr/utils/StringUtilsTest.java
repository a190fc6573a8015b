/*
 * Checks the StringUtils helpers by direct input and output: option letters, phone numbers, image
 * URLs resolved against the configured server, masking, lenient number parsing and word or
 * punctuation cleanup. Only imageUrlRule touches shared state. It installs an EasyConfig server
 * whose host then becomes the root that relative image paths are joined to.
 */
package com.jalnorel.sbr.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hjq.http.EasyConfig;
import com.jalnorel.sbr.http.server.ReleaseServer;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    @Test
    public void optionLettersAreOneBased() {
        // Numbering starts at 1 for A, so 26 is the last letter, and 0 and 27 fall outside the
        // range.
        assertEquals("A", StringUtils.toLetter(1));
        assertEquals("D", StringUtils.toLetter(4));
        assertEquals("Z", StringUtils.toLetter(26));
        assertEquals("", StringUtils.toLetter(0));
        assertEquals("", StringUtils.toLetter(27));
    }

    @Test
    public void phoneCheck() {
        // Eleven digits starting with 1 pass when the second digit is 3 or 9 but not 2; ten or
        // twelve digits, a letter, or null all fail.
        assertTrue(StringUtils.isPhoneNumber("13812345678"));
        assertTrue(StringUtils.isPhoneNumber("19912345678"));
        assertFalse(StringUtils.isPhoneNumber("12812345678"));
        assertFalse(StringUtils.isPhoneNumber("1381234567"));
        assertFalse(StringUtils.isPhoneNumber("138123456789"));
        assertFalse(StringUtils.isPhoneNumber("1381234567a"));
        assertFalse(StringUtils.isPhoneNumber(""));
        assertFalse(StringUtils.isPhoneNumber(null));
    }

    @Test
    public void imageUrlRule() {
        // Absolute addresses come back as given. They are checked before a server is configured,
        // so these lines do not rely on one.
        assertEquals("https://cdn.test/a.png", StringUtils.getImageUrl("https://cdn.test/a.png"));
        assertEquals("http://cdn.test/a.png", StringUtils.getImageUrl("http://cdn.test/a.png"));
        // Relative paths hang off the configured server's root, with or without a leading slash.
        EasyConfig.with(new OkHttpClient()).setServer(new ReleaseServer() {
            @Override
            public String getHost() {
                return "http://root.test";
            }
        }).into();
        assertEquals("http://root.test/upload/a.png", StringUtils.getImageUrl("upload/a.png"));
        assertEquals("http://root.test/upload/a.png", StringUtils.getImageUrl("/upload/a.png"));
        // Applying the rule twice changes nothing.
        assertEquals("http://root.test/upload/a.png", StringUtils.getImageUrl(StringUtils.getImageUrl("upload/a.png")));
        assertEquals("", StringUtils.getImageUrl(""));
        assertEquals("", StringUtils.getImageUrl(null));
    }

    @Test
    public void maskKeepsBothEnds() {
        // The first three and last four characters are kept, and the 11 - 3 - 4 = 4 characters in
        // between become stars. A four-character input, shorter than the seven kept, is returned
        // whole.
        assertEquals("138****5678", StringUtils.mask("13812345678", 3, 4));
        assertEquals("138****5678", StringUtils.mask("13812345678", 3, 4));
        assertEquals("1234", StringUtils.mask("1234", 3, 4));
    }

    @Test
    public void numbersFromText() {
        assertEquals(12, StringUtils.toInt("12"));
        // Text is read up to its first non-digit, so the fraction is dropped and only 2021 is read
        // from the dashed text further down.
        assertEquals(3, StringUtils.toInt("3.9"));
        assertEquals(0, StringUtils.toInt(""));
        assertEquals(0, StringUtils.toInt("abc"));
        assertEquals(2021, StringUtils.toInt("2021-01-02"));
        assertEquals(1600000000000L, StringUtils.toLong("1600000000000"));
        // Trailing zeros after the point are removed, and the point goes too when nothing follows
        // it. Zeros of a whole number such as 100 stay.
        assertEquals("2.5", StringUtils.formatNumber("2.500"));
        assertEquals("3", StringUtils.formatNumber("3.000"));
        assertEquals("100", StringUtils.formatNumber("100"));
    }

    @Test
    public void wordsAndMarks() {
        assertEquals("don't", StringUtils.formatWord("“don't!"));
        assertTrue(StringUtils.isValidWord("well-known"));
        assertFalse(StringUtils.isValidWord("两"));
        assertFalse(StringUtils.isValidWord("a b"));
        assertTrue(StringUtils.hasLeadingSymbol("(1)"));
        assertTrue(StringUtils.hasTrailingSymbol("abc,"));
        assertFalse(StringUtils.hasLeadingSymbol("abc,"));
        assertEquals("a\nb\nc", StringUtils.formatText("a\r\nb\rc").toString());
    }
}
