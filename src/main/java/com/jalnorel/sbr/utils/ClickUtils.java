/*
 * Attaches a position, row, column or data object to a view as keyed tags, so one shared click
 * listener can tell which item was pressed. The setters store values, the listener helpers store a
 * position and attach the listener, and the abstract OnClickListener and OnLongClickListener read
 * all three numbers back on each press. The int getters return -1, and getData returns null, when
 * the view is null or the tag was never set.
 */
package com.jalnorel.sbr.utils;

import android.view.View;

/**
 * view 点击位置标记工具类
 */
public class ClickUtils {

    /**
     * Distinct keys, so each value sits in its own tag slot on the view.
     */
    public static final int TAG_POSITION = 251658241;
    public static final int TAG_ROW = 251658242;
    public static final int TAG_COLUMN = 251658243;
    public static final int TAG_DATA = 251658256;
    public static final int TAG_EXTRA = 251658257;

    public static void setRow(View view, int value) {
        view.setTag(TAG_ROW, value);
    }

    public static int getRow(View view) {
        // A tag stored under this key that is not an Integer makes the cast throw
        // ClassCastException.
        return view != null && view.getTag(TAG_ROW) != null ? (int)view.getTag(TAG_ROW) : -1;
    }

    public static void setColumn(View view, int value) {
        view.setTag(TAG_COLUMN, value);
    }

    public static int getColumn(View view) {
        return view != null && view.getTag(TAG_COLUMN) != null ? (int)view.getTag(TAG_COLUMN) : -1;
    }

    public static void setPosition(View view, int value) {
        view.setTag(TAG_POSITION, value);
    }

    public static int getPosition(View view) {
        return view != null && view.getTag(TAG_POSITION) != null ? (int)view.getTag(TAG_POSITION) : -1;
    }

    public static void setData(View view, Object value) {
        view.setTag(TAG_DATA, value);
    }

    public static <T> T getData(View view) {
        // Unchecked cast: a wrong T shows up as ClassCastException where the caller uses the
        // result.
        return view != null && view.getTag(TAG_DATA) != null ? (T) view.getTag(TAG_DATA) : null;
    }

    public static void setPositionedClickListener(View view, View.OnClickListener listener, int position) {
        // With a null listener or a null view, nothing is stored or attached.
        if (listener != null && view != null) {
            setPosition(view, position);
            view.setOnClickListener(listener);
        }
    }

    public static void setPositionedClickListener(View view, View.OnClickListener listener) {
        if (listener != null && view != null) {
            // Uses the view's id as the position, so getPosition later returns that id.
            setPosition(view, view.getId());
            view.setOnClickListener(listener);
        }
    }

    public static void setPositionedLongClickListener(View view, View.OnLongClickListener listener) {
        if (listener != null && view != null) {
            setPosition(view, view.getId());
            view.setOnLongClickListener(listener);
        }
    }

    public abstract static class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onPositionedClick(v, ClickUtils.getPosition(v), ClickUtils.getRow(v),
                    ClickUtils.getColumn(v));
        }

        public abstract void onPositionedClick(View view, int position, int row, int col);
    }

    public abstract static class OnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            onPositionedLongClick(v, ClickUtils.getPosition(v), ClickUtils.getRow(v),
                    ClickUtils.getColumn(v));
            // Returning true consumes the long press, so the view's normal click does not also
            // fire for it.
            return true;
        }

        public abstract void onPositionedLongClick(View view, int position, int row, int col);
    }
}
