/*
 * A RecyclerView that falls back to a vertical LinearLayoutManager when it is given a non-null
 * adapter and has no layout manager, so a list declared only in XML still lays out its items.
 */
package com.jalnorel.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * desc   : RecyclerView，未设置布局管理器时默认使用垂直的 LinearLayoutManager
 */
public class WrapRecyclerView extends RecyclerView {

    public WrapRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes 0 as the default style attribute, so only the XML attributes and the theme apply,
        // with no style looked up through a theme attribute.
        this(context, attrs, 0);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // The adapter may set its own manager when attached; a list without one shows nothing.
        if (adapter != null && getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }
}
