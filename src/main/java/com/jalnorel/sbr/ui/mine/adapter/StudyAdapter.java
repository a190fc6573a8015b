/*
 * Fills the item_study row for each StudyResponse with its key and value, the same binding
 * ServiceAdapter uses; tvNum is registered for child clicks, so taps on the number reach an
 * item-child click listener.
 */
package com.jalnorel.sbr.ui.mine.adapter;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.StudyResponse;

/**
 * desc   : 学习统计：
 */
public class StudyAdapter extends BaseQuickAdapter<StudyResponse, BaseViewHolder> {

    public StudyAdapter() {
        super(R.layout.item_study);
    }

    @Override
    public void convert(BaseViewHolder holder, StudyResponse item) {
        holder.setText(R.id.tvTitle,item.key)
                .setText(R.id.tvNum,item.value)
                .addOnClickListener(R.id.tvNum);
    }
}
