/*
 * Binds each Menu to one row of the item_list_menu layout: a title on the left, a value or hint
 * and an optional icon on the right, and a trailing arrow image. The style values are plain fields
 * applied on every bind, so all rows share one look; onCreateViewHolder only builds holders and
 * bind fills them from getItem.
 */
package com.jalnorel.sbr.widget.ListMenu;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.AppAdapter;

public final class ListMenuAdapter extends AppAdapter<Menu> {

    /**
     * Text sizes and icon dimensions are in pixels, applied with COMPLEX_UNIT_PX and as layout
     * params; colors are packed ARGB ints.
     */
    public int titleTextSize;
    public int titleTextColor;
    public int subTextSize;
    public int subTextColor;
    public int subHintColor;
    public int iconWidth;
    public int iconHeight;

    public ListMenuAdapter(@NonNull Context context, int titleTextSize, int titleTextColor,
                    int subTextSize, int subTextColor, int subHintColor, int iconWidth,
                    int iconHeight) {
        super(context);
        this.titleTextSize = titleTextSize;
        this.titleTextColor = titleTextColor;
        this.subTextSize = subTextSize;
        this.subTextColor = subTextColor;
        this.subHintColor = subHintColor;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    /**
     * Every style field stays at zero, so rows get size-zero text, transparent colors and a
     * zero-size icon until the public fields are assigned.
     */
    public ListMenuAdapter(Context context) {
        super(context);
    }

    /**
     * Changes the image's current layout params in place, then reassigns them so the new size is
     * requested; a null view is skipped.
     */
    private void setViewSize(ImageView view, int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public final class ViewHolder extends AppAdapter<Menu>.ViewHolder {

        /**
         * Field initializers run right after the super(R.layout.item_list_menu) call in the
         * private constructor, so each lookup happens after that call returns.
         */
        public TextView titleText = findViewById(R.id.tvLeft);
        public TextView valueText = findViewById(R.id.tvRight);
        public ImageView iconImage = findViewById(R.id.ivRight);
        public ImageView moreImage = findViewById(R.id.ivMore);

        private ViewHolder() {
            super(R.layout.item_list_menu);
        }

        @Override
        public void bind(int position) {
            Menu menu = getItem(position);
            titleText.setText(menu.getTitle());
            // A resource of 0 means no icon: the old image is left in place and the view is hidden
            // just below, so a recycled row's previous drawable never shows.
            if (menu.getIconRes() != 0) {
                iconImage.setImageResource(menu.getIconRes());
            }
            setViewSize(iconImage, iconWidth, iconHeight);
            iconImage.setVisibility(menu.getIconRes() == 0 ? View.GONE : View.VISIBLE);
            valueText.setText(menu.getValue());
            valueText.setHint(menu.getHint());
            titleText.setTextColor(titleTextColor);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            valueText.setTextColor(subTextColor);
            valueText.setHintTextColor(subHintColor);
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
            // moreHidden defaults to false, so the arrow shows unless a Menu asks to hide it.
            moreImage.setVisibility(menu.isMoreHidden() ? View.GONE : View.VISIBLE);
        }
    }
}
