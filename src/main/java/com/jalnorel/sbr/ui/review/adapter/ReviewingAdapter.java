/*
 * Fills each item_review_ing row from one ReviewingResponse, with the name text and the time as
 * yyyy-MM-dd HH:mm; taps on the layout view are registered as child clicks, so a click handler on
 * the adapter decides what a tap does.
 */
package com.jalnorel.sbr.ui.review.adapter;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.ReviewingResponse;
import com.jalnorel.sbr.utils.TimeUtils;

/**
 * description: 复习中适配器
 */
public class ReviewingAdapter extends BaseQuickAdapter<ReviewingResponse, BaseViewHolder> {

    public ReviewingAdapter() {
        super(R.layout.item_review_ing);
    }

    @Override
    public void convert(BaseViewHolder holder, ReviewingResponse response) {
        holder.addOnClickListener(R.id.layout);
        holder.setText(R.id.tvBtn, response.name);
        holder.setText(R.id.tvType, response.name);
        holder.setText(R.id.tvTime, TimeUtils.formatTimestamp("yyyy-MM-dd HH:mm", response.time));
    }
}
