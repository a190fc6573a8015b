/*
 * Joins MyAdapter's data list to a ViewHolder base. Because ViewHolder is an inner, non-static
 * class, each holder belongs to an adapter instance and is built from a layout resource id.
 */
package com.jalnorel.sbr.base;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.jalnorel.base.BaseAdapter;

/**
 * 列表适配器基类，带自己的 ViewHolder
 */
public abstract class AppAdapter<T> extends MyAdapter<T> {

    public AppAdapter(@NonNull Context context) {
        super(context);
    }

    public abstract class ViewHolder extends BaseAdapter.ViewHolder {

        public ViewHolder(@LayoutRes int id) {
            super(id);
        }
    }
}
