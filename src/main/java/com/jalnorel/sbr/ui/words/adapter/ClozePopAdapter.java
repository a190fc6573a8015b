/*
 * Binds each SingleResponse option of a cloze pop-up into item_cloza_pop. The index label goes
 * into tvIndex, whose selected state mirrors item.isSelect, and the option text goes into
 * tvContent.
 */
package com.jalnorel.sbr.ui.words.adapter;

import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.SingleResponse;

import org.jetbrains.annotations.NotNull;

public class ClozePopAdapter extends BaseQuickAdapter<SingleResponse, BaseViewHolder> {
    public ClozePopAdapter() {
        super(R.layout.item_cloza_pop);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SingleResponse item) {
        ShapeTextView shapeTextView = helper.getView(R.id.tvIndex);
        // The selected state is set again on every bind, so a reused view shows this option's
        // selection and not an earlier one.
        shapeTextView.setSelected(item.isSelect);
        helper.setText(R.id.tvIndex, item.index);
        helper.setText(R.id.tvContent, item.content);
    }
}
