/*
 * Declares typed reads of the extras Bundle passed to an activity, keyed by string, with
 * default-taking variants for numbers and booleans and generic getters that return Serializable or
 * Parcelable values as the caller's type.
 */
package com.jalnorel.base.action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 描述：activity 传递参数的获取接口
 */
public interface BundleAction {

    boolean containsKey(String key);

    /**
     * Marked nullable, so callers check the result before reading keys from it directly.
     */
    @Nullable
    Bundle getExtras();

    double getDoubleOrDefault(String key, int defaultValue);

    double getDouble(String key);

    float getFloatOrDefault(String key, int defaultValue);

    float getFloat(String key);


    long getLongOrDefault(String key, int defaultValue);

    long getLong(String key);

    String getString(String key);

    int getInt(String key);

    int getInt(String key, int defaultValue);


    ArrayList<String> getStringList(String key);

    ArrayList<Integer> getIntegerList(String key);

    boolean getBoolean(String key, boolean defaultValue);

    /**
     * 通过Key获取对象数据
     */
    <S extends Serializable> S getSerializable(String key);

    /**
     * 通过Key获取属性对象
     */
    <P extends Parcelable> P getParcelable(String key);


}
