/*
 * Binds each SingleResponse choice into item_single, showing its index label and content. Both the
 * row container and the index badge are marked selected when item.isSelect is true.
 */
package com.jalnorel.sbr.ui.words.adapter;

import androidx.core.content.ContextCompat;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.SingleResponse;

import org.jetbrains.annotations.NotNull;

public class SingleAdapter extends BaseQuickAdapter<SingleResponse, BaseViewHolder> {
    public SingleAdapter() {
        super(R.layout.item_single);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SingleResponse item) {
        ShapeLinearLayout ll = helper.getView(R.id.list_item);
        ShapeTextView shapeTextView = helper.getView(R.id.tvIndex);

        shapeTextView.setSelected(item.isSelect);
        // The text colour is set in code next to the selected state: white on a selected badge,
        // color_B5B5B5 otherwise. It is set on every bind, so reused rows match their item.
        shapeTextView.setTextColor(item.isSelect ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.color_B5B5B5));

        shapeTextView.setText(item.index);
        helper.setText(R.id.tvContent, item.content);
        ll.setSelected(item.isSelect);
    }
}
