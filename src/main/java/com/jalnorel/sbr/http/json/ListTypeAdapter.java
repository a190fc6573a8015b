/*
 * Builds a List from a JSON array by deserializing each element with the element type taken from
 * the declared generic type, so a field declared as List<Foo> gets an ArrayList of Foo. Input that
 * is not an array gives null instead of an error.
 */
package com.jalnorel.sbr.http.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 列表解析适配器
 */
public class ListTypeAdapter implements JsonDeserializer<List> {

    @Override
    public List deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            // The target must be parameterized; a raw List type would fail this cast.
            ParameterizedType pt = (ParameterizedType) typeOfT;
            Type objectType = pt.getActualTypeArguments()[0];
            List list = new ArrayList();
            for (int i = 0; i < array.size(); i++) {
                list.add(context.deserialize(array.get(i), objectType));
            }
            return list;
        } else {
            return null;
        }
    }
}
