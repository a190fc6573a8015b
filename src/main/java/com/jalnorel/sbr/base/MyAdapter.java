/*
 * Holds the item list for a list adapter: the count is zero for a null list, and setData swaps in
 * the caller's list and refreshes the view.
 */
package com.jalnorel.sbr.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalnorel.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据列表适配器基类
 */
public abstract class MyAdapter<T> extends BaseAdapter {

    /**
     * 列表数据
     */
    private List<T> data = new ArrayList<>();

    public MyAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 设置新的数据；null 视为空列表
     */
    public void setData(List<T> data) {
        // The caller's list is stored as given, not copied, so the caller's later changes show up
        // after the next notify.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException when the position is outside the list.
        return data.get(position);
    }
}
