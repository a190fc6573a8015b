/*
 * Reads and writes string and boolean values in one private preferences file named after the
 * package.
 */
package com.jalnorel.sbr.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装，存在应用的默认文件里
 */
public class SharedPreferencesHelper {

    private final SharedPreferences preferences;

    public SharedPreferencesHelper(Context context) {
        // The name packageName plus _preferences is the file PreferenceManager uses for default
        // preferences, so both read the same values.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; the new value is readable from this object right
        // away.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
