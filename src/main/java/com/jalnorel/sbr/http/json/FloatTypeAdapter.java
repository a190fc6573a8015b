/*
 * Parses through DoubleTypeAdapter and narrows the result with floatValue, keeping null as null;
 * "2.5" becomes 2.5f.
 */
package com.jalnorel.sbr.http.json;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * desc   : float类型解析适配器
 */
public class FloatTypeAdapter extends DoubleTypeAdapter {

    @Override
    public Number read(JsonReader reader) throws IOException {
        Number value = super.read(reader);
        if (value != null) {
            return value.floatValue();
        }
        return null;
    }
}
