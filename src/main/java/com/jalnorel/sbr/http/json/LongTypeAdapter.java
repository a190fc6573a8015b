/*
 * Parses through DoubleTypeAdapter and then applies longValue, so fractions are dropped and values
 * beyond 2^53 lose digits through the double; null is kept.
 */
package com.jalnorel.sbr.http.json;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * desc   : long类型解析适配器
 */
public class LongTypeAdapter extends DoubleTypeAdapter {

    @Override
    public Number read(JsonReader reader) throws IOException {
        Number value = super.read(reader);
        if (value != null) {
            return value.longValue();
        }
        return null;
    }
}
