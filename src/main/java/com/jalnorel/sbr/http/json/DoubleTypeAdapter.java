/*
 * Reads a JSON number, or a string holding one, as a double, and is the base that the float, int
 * and long adapters narrow. Unparsable strings give 0, as do arrays, objects and booleans. JSON
 * null stays null.
 */
package com.jalnorel.sbr.http.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * desc   : double类型解析适配器
 */
public class DoubleTypeAdapter extends TypeAdapter<Number> {

    @Override
    public Number read(JsonReader reader) throws IOException {
        // 如果验证了下面的条件不满足，证明后台返回的数据不是后台，或者要求不严格
        // 就取其默认值
        switch (reader.peek()) {
            case NUMBER:
                return reader.nextDouble();
            case STRING:
                try {
                    return Double.parseDouble(reader.nextString());
                } catch (NumberFormatException ignored) {
                    // A literal 0 boxes to an Integer, not a Double, so callers read the result
                    // through Number methods rather than casting.
                    return 0;
                }
            case NULL:
                reader.nextNull();
                return null;
            default:
                reader.skipValue();
                return 0;
        }
    }

    @Override
    public void write(JsonWriter writer, Number value) throws IOException {
        writer.value(value);
    }
}
