/*
 * Wraps a RecyclerView around a ListMenuAdapter, reading style values from XML attributes once in
 * the constructor and handing them to the adapter it creates. Callers supply rows through setData
 * and get row clicks through their own OnItemClickListener, which the adapter's listener forwards
 * to. refresh redraws all rows after Menu objects are changed in place.
 */
package com.jalnorel.sbr.widget.ListMenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.utils.DisplayUtils;

import java.util.List;

public class ListMenuView extends RecyclerView {

    public Context context;
    public ListMenuAdapter menuAdapter;

    public OnItemClickListener onItemClickListener;
    public RecyclerView.LayoutManager layoutManager;

    public int titleTextSize;
    public int titleTextColor;
    public int subTextSize;
    public int subTextColor;
    public int subHintColor;
    public int iconWidth;
    public int iconHeight;

    public ListMenuView(@NonNull Context context) {
        this(context, null);
    }

    public ListMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes must be read before setUpView, because the adapter copies the style ints when
        // it is built; changing this view's public style fields later does not reach the adapter.
        readStyleAttributes(attrs);
        setUpView();
    }

    private void readStyleAttributes(AttributeSet attrs) {

        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.ListMenusView);

        // Sizes fall back to 16sp for text and 21dp for icons, converted to pixels; colors fall
        // back to app color resources.
        titleTextSize = typeArr.getDimensionPixelSize(R.styleable.ListMenusView_titleTextSize, DisplayUtils.spToPx(16f));
        titleTextColor = typeArr.getColor(R.styleable.ListMenusView_menuTitleTextColor, ContextCompat.getColor(context, R.color.black));
        subTextSize = typeArr.getDimensionPixelSize(R.styleable.ListMenusView_subTextSize, DisplayUtils.spToPx(16f));
        subTextColor = typeArr.getColor(R.styleable.ListMenusView_subTextColor, ContextCompat.getColor(context, R.color.black));
        subHintColor = typeArr.getColor(R.styleable.ListMenusView_subHintColor, ContextCompat.getColor(context, R.color.color_C9C8C7));
        iconWidth = typeArr.getDimensionPixelSize(R.styleable.ListMenusView_iconWidth, DisplayUtils.dpToPx(21.0f));
        iconHeight = typeArr.getDimensionPixelSize(R.styleable.ListMenusView_iconHeight, DisplayUtils.dpToPx(21.0f));

        // TypedArray instances are pooled, so this one is handed back once its values have been
        // copied out.
        typeArr.recycle();
    }

    private void setUpView() {
        // When no manager has been assigned, a LinearLayoutManager is created, which lays rows out
        // vertically by default.
        if (null == layoutManager) {
            layoutManager = new LinearLayoutManager(context);
        }
        setLayoutManager(layoutManager);
        menuAdapter = new ListMenuAdapter(context, titleTextSize, titleTextColor, subTextSize,
                subTextColor, subHintColor, iconWidth, iconHeight);
        // The lambda reads onItemClickListener at click time instead of capturing it, so a
        // listener set after construction still gets clicks and a null one drops them; the
        // RecyclerView argument is not passed on.
        menuAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            OnItemClickListener listener = onItemClickListener;
            if (listener != null)
                listener.onItemClick(itemView, position);
        });
        setAdapter(menuAdapter);
    }

    public ListMenuAdapter getMenuAdapter() {
        return menuAdapter;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setData(List<Menu> data) {
        menuAdapter.setData(data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds every row, e.g. after setValue on a Menu already in the list.
     */
    public void refresh() {
        menuAdapter.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
