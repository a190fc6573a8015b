package com.jalnorel.sbr.ui.words.adapter;

import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.ExamQuestionResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Answer-sheet cell for an exam question: shows a number derived from getItemPosition(item) and reflects
 * item.isSelect.
 */
public class AnswerSheetAdapter extends BaseQuickAdapter<ExamQuestionResponse, BaseViewHolder> {
    public AnswerSheetAdapter() {
        super(R.layout.item_answer_sheet);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ExamQuestionResponse item) {
        // Adds 1 to getItemPosition(item) for display, so 0 is shown as "1".
        int pos = getItemPosition(item)+1;
        ShapeTextView shapeTextView = helper.getView(R.id.tvIndex);
        shapeTextView.setSelected(item.isSelect);
        helper.setText(R.id.tvIndex, pos+"");
    }
}
