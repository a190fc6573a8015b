/*
 * Binds home entry items into item_home_gird_image rows, setting the title text and loading the
 * image from the item's URL through the quick adapter's holder helpers.
 */
package com.jalnorel.sbr.ui.adapter;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.HomeGirdResponse;

import org.jetbrains.annotations.NotNull;

/**
 *
 *  desc   : 首页功能入口
 */
public final class HomeGirdImageAdapter extends BaseQuickAdapter<HomeGirdResponse , BaseViewHolder> {


    public HomeGirdImageAdapter() {
        super(R.layout.item_home_gird_image);
    }

    /**
     * Called once per visible row. item is dereferenced directly, so every list entry must be
     * non-null.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, HomeGirdResponse item) {

        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setImageUrl(R.id.ivImage, item.getImage());
    }
}
