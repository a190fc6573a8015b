package com.jalnorel.sbr.http.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalnorel.sbr.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The envelope counts as a success only when code is exactly 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpDataTest {

    @Test
    public void successOnlyForCodeOne() {
        HttpData<?> ok = GsonUtil.fromJson("{\"code\":1,\"msg\":\"ok\",\"data\":\"x\"}", HttpData.class);
        assertTrue(ok.isSuccess());
        assertEquals("ok", ok.getMessage());

        assertFalse(GsonUtil.fromJson("{\"code\":0,\"msg\":\"验证码错误\"}", HttpData.class).isSuccess());
        assertFalse(GsonUtil.fromJson("{\"code\":2}", HttpData.class).isSuccess());
        assertFalse(GsonUtil.fromJson("{\"code\":-1}", HttpData.class).isSuccess());
    }

    @Test
    public void missingOrMalformedCodeIsFailure() {
        assertFalse(GsonUtil.fromJson("{\"msg\":\"no code\"}", HttpData.class).isSuccess());
        assertFalse(GsonUtil.fromJson("{\"code\":\"\"}", HttpData.class).isSuccess());
        // A numeric string is read as the number.
        assertTrue(GsonUtil.fromJson("{\"code\":\"1\"}", HttpData.class).isSuccess());
    }
}
