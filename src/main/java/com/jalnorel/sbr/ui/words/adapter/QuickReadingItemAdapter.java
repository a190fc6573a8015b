/*
 * Binds one lettered option of a quick-reading row into tv_content, showing item.content and using
 * the view's selected state for item.isSelect. QuickReadingAdapter sets isSelect and refreshes
 * this adapter on each tap.
 */
package com.jalnorel.sbr.ui.words.adapter;

import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.QuickReadingItemResponse;

public class QuickReadingItemAdapter extends BaseQuickAdapter<QuickReadingItemResponse, BaseViewHolder> {
    public QuickReadingItemAdapter() {
        super(R.layout.item_quick_reading_item);
    }

    @Override
    public void convert(BaseViewHolder helper, QuickReadingItemResponse item) {
        ShapeTextView tv = helper.getView(R.id.tv_content);
        tv.setText(item.content);
        tv.setSelected(item.isSelect);
    }
}
