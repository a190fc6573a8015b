/*
 * Binds each StudyResponse into an item_study row, key to tvTitle and value to tvNum, and
 * registers tvNum as a clickable child so taps reach the adapter's item-child click listener.
 */
package com.jalnorel.sbr.ui.mine.adapter;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.StudyResponse;

public class ServiceAdapter extends BaseQuickAdapter<StudyResponse, BaseViewHolder> {

    public ServiceAdapter() {
        super(R.layout.item_study);
    }

    @Override
    public void convert(BaseViewHolder holder, StudyResponse item) {
        holder.setText(R.id.tvTitle,item.key)
                .setText(R.id.tvNum,item.value)
                .addOnClickListener(R.id.tvNum);
    }
}
