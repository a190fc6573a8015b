/*
 * Parses through DoubleTypeAdapter and truncates with intValue, so 3.9 or "3.9" becomes 3; null
 * passes through unchanged.
 */
package com.jalnorel.sbr.http.json;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * desc   : int类型解析适配器
 */
public class IntegerTypeAdapter extends DoubleTypeAdapter {

    @Override
    public Number read(JsonReader reader) throws IOException {
        Number value = super.read(reader);
        if (value != null) {
            return value.intValue();
        }
        return null;
    }
}
