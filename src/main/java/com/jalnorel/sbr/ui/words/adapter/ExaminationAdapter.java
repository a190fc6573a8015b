/*
 * Lists PaperClassResponse entries by name in item_examination and registers tvContent as a
 * child-click view. Taps on the name therefore arrive through the adapter's item-child click
 * listener rather than the row click.
 */
package com.jalnorel.sbr.ui.words.adapter;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.PaperClassResponse;

public class ExaminationAdapter extends BaseQuickAdapter<PaperClassResponse, BaseViewHolder> {
    public ExaminationAdapter() {
        super(R.layout.item_examination);
    }

    @Override
    public void convert(BaseViewHolder helper, PaperClassResponse item) {
        helper.setText(R.id.tvContent, item.name);
        helper.addOnClickListener(R.id.tvContent);
    }
}
