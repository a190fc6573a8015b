/*
 * Reads a JSON boolean leniently for Gson. Booleans pass through, strings go through
 * Boolean.parseBoolean, numbers give true only when they equal 1, and null or any other token
 * gives null. Writing emits the value unchanged.
 */
package com.jalnorel.sbr.http.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * desc   : boolean类型解析适配器
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader reader) throws IOException {

        // 如果验证了下面的条件不满足，证明后台返回的数据不是后台，或者要求不严格
        // 就取其默认值
        switch (reader.peek()) {
            case BOOLEAN:
                return reader.nextBoolean();
            case STRING:
                // Only "true", in any letter case, gives true; "1" or "yes" give false.
                return Boolean.parseBoolean(reader.nextString());
            case NUMBER:
                // nextInt fails on a number with a fraction such as 1.5; 1 gives true, while 0, 2
                // or -1 give false.
                return reader.nextInt() == 1;
            case NULL:
                reader.nextNull();
                return null;
            default:
                reader.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter writer, Boolean value) throws IOException {
        writer.value(value);
    }
}
