/*
 * Binds "mine" entry items into item_mine_gird_image rows, setting the title and loading the image
 * URL through the quick adapter's holder helpers.
 */
package com.jalnorel.sbr.ui.adapter;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.HomeGirdResponse;

/**
 *
 *  desc   : 我的功能入口
 */
public final class MineGirdImageAdapter extends BaseQuickAdapter<HomeGirdResponse , BaseViewHolder> {


    public MineGirdImageAdapter() {
        super(R.layout.item_mine_gird_image);
    }

    /**
     * Runs per visible row. item is used without a null check, so entries must be non-null.
     */
    @Override
    public void convert(BaseViewHolder holder, HomeGirdResponse item) {

        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setImageUrl(R.id.ivImage, item.getImage());
    }
}
