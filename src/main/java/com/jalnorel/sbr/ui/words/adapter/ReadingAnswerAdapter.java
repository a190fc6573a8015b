/*
 * Binds each QuestionResponse of a reading exercise into an item_answer_sheet cell. Unlike the
 * serial-numbered exam cells, its number depends only on where the item sits in the list.
 */
package com.jalnorel.sbr.ui.words.adapter;

import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.QuestionResponse;

import org.jetbrains.annotations.NotNull;

public class ReadingAnswerAdapter extends BaseQuickAdapter<QuestionResponse, BaseViewHolder> {
    public ReadingAnswerAdapter() {
        super(R.layout.item_answer_sheet);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, QuestionResponse item) {
        // Displays getItemPosition(item) plus one, so 0 shows as "1". Selection follows item.isSelect.
        int pos = getItemPosition(item)+1;
        ShapeTextView shapeTextView = helper.getView(R.id.tvIndex);
        shapeTextView.setSelected(item.isSelect);
        helper.setText(R.id.tvIndex, pos+"");
    }
}
