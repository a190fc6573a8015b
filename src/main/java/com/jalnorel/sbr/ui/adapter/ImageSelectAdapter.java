/*
 * Lists image URIs in a three-column grid. Each cell loads its image and ticks its checkbox when
 * the URI is in selectedImages. That list is supplied by the caller and never modified here, so
 * the caller changes selection and rebinds to refresh the ticks.
 */
package com.jalnorel.sbr.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorel.base.BaseAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyAdapter;
import com.jalnorel.sbr.image.ImageLoader;

import java.util.List;

/**
 *
 *  desc   : 图片选择适配器
 */
public final class ImageSelectAdapter extends MyAdapter<String> {
    /**
     * Held by reference as passed in, so edits made by the caller show up on the next bind.
     */
    public final List<String> selectedImages;

    public ImageSelectAdapter(Context context, List<String> selectedImages) {
        super(context);
        this.selectedImages = selectedImages;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Fixes the grid at three columns regardless of screen width.
        return new GridLayoutManager(context, 3);
    }

    @NonNull
    @Override
    public ImageSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageSelectAdapter.ViewHolder();
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * Field initialisers run after super(R.layout.image_select_item) returns, so these lookups
         * happen once the holder has its layout.
         */
        public ImageView image = findViewById(R.id.iv_image_select_image);
        public CheckBox checkBox = findViewById(R.id.iv_image_select_check);

        private ViewHolder() {
            super(R.layout.image_select_item);
        }

        @Override
        public void bind(int position) {
            String uri = ImageSelectAdapter.this.getItem(position);
            ImageLoader.load(image, uri);
            // contains uses String.equals, so a cell is ticked only for an exact URI match. The
            // check scans the whole list on every bind.
            checkBox.setChecked(selectedImages.contains(uri));
        }
    }
}
