/*
 * Binds each ExamQuestionResponse as an answer-sheet cell numbered by item.serial, marked selected
 * once the question has any answer.
 */
package com.jalnorel.sbr.ui.words.adapter;

import android.text.TextUtils;

import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.ExamQuestionResponse;

import org.jetbrains.annotations.NotNull;

public class ExaminationSheetItemAdapter extends BaseQuickAdapter<ExamQuestionResponse, BaseViewHolder> {
    public ExaminationSheetItemAdapter() {
        super(R.layout.item_answer_sheet);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ExamQuestionResponse item) {
        ShapeTextView shapeTextView = helper.getView(R.id.tvIndex);
        // The cell counts as answered when any of img, user_answer or user_write is non-empty. A
        // null field counts as empty under TextUtils.isEmpty.
        shapeTextView.setSelected(!TextUtils.isEmpty(item.img)||!TextUtils.isEmpty(item.user_answer)||!TextUtils.isEmpty(item.user_write));
        helper.setText(R.id.tvIndex, item.serial  + "");
    }
}
