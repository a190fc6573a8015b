/*
 * Holds one shared Gson configured with the project's lenient number, boolean and list adapters,
 * plus a Void adapter. It exposes parse and serialize calls through it, so local JSON is read the
 * same way as server replies.
 */
package com.jalnorel.sbr.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jalnorel.sbr.http.json.BooleanTypeAdapter;
import com.jalnorel.sbr.http.json.DoubleTypeAdapter;
import com.jalnorel.sbr.http.json.FloatTypeAdapter;
import com.jalnorel.sbr.http.json.IntegerTypeAdapter;
import com.jalnorel.sbr.http.json.ListTypeAdapter;
import com.jalnorel.sbr.http.json.LongTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 工具类，和接口解析一样容错：空串、错类型的数字和布尔值、不是数组的列表
 */
public class GsonUtil {

    /**
     * Gson looks up primitive and boxed types separately, so each adapter is registered for both,
     * e.g. int and Integer; missing one would leave that form on Gson's strict default.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
            .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
            .registerTypeAdapter(int.class, new IntegerTypeAdapter())
            .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
            .registerTypeAdapter(long.class, new LongTypeAdapter())
            .registerTypeAdapter(Long.class, new LongTypeAdapter())
            .registerTypeAdapter(float.class, new FloatTypeAdapter())
            .registerTypeAdapter(Float.class, new FloatTypeAdapter())
            .registerTypeAdapter(double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(List.class, new ListTypeAdapter())
            // Void data (calls that answer nothing) is skipped: Gson cannot reflect on java.lang.Void on Java 9+
            .registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
                @Override
                public void write(JsonWriter out, Void value) throws IOException {
                    // Writing a Void always emits JSON null, the only value the type can hold.
                    out.nullValue();
                }

                @Override
                public Void read(JsonReader in) throws IOException {
                    // The whole value is consumed, whatever its shape, so the reader stays
                    // positioned after it.
                    in.skipValue();
                    return null;
                }
            })
            .create();

    /**
     * 不是合法的 json 时抛出 JsonSyntaxException
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * 接口返回的泛型类型，如 HttpData<List<X>>
     */
    public static <T> T fromJson(String json, Type type) {
        // Pass a full generic Type, e.g. from a Gson TypeToken, when the class alone would lose
        // the element types.
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
