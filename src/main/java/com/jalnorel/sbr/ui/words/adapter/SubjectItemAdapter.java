/*
 * Binds each ReadingSubjectResponse option into item_single with its index and content, marking
 * the row container selected when item.isSelect is true. SubjectListAdapter sets that flag so only
 * the tapped option is selected.
 */
package com.jalnorel.sbr.ui.words.adapter;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.ReadingSubjectResponse;

import org.jetbrains.annotations.NotNull;

public class SubjectItemAdapter extends BaseQuickAdapter<ReadingSubjectResponse, BaseViewHolder> {
    public SubjectItemAdapter() {
        super(R.layout.item_single);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ReadingSubjectResponse item) {
        ShapeLinearLayout ll = helper.getView(R.id.list_item);
        ll.setSelected(item.isSelect);
        helper.setText(R.id.tvIndex, item.index);
        helper.setText(R.id.tvContent, item.content);
    }
}
