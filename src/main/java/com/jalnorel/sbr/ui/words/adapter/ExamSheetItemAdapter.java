/*
 * Binds each QuestionResponse of an exam report as a numbered answer-sheet cell, showing
 * item.serial in tvIndex and colouring the cell from item.results. ExamReportAdapter creates one
 * of these adapters per group for its nested grid.
 */
package com.jalnorel.sbr.ui.words.adapter;

import androidx.core.content.ContextCompat;

import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.QuestionResponse;

import org.jetbrains.annotations.NotNull;

public class ExamSheetItemAdapter extends BaseQuickAdapter<QuestionResponse, BaseViewHolder> {
    public ExamSheetItemAdapter() {
        super(R.layout.item_answer_sheet);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, QuestionResponse item) {
        ShapeTextView shapeTextView = helper.getView(R.id.tvIndex);
        applyResultStyle(shapeTextView, item.results);
        // Appending an empty string turns the serial into text. The number comes from the data,
        // not from the row position.
        helper.setText(R.id.tvIndex, item.serial + "");
    }

    /**
     * A results value of 1 fills the cell color_54B87C and 2 fills it color_F53D3D, both with a
     * color_FDF8F4 stroke and white text. Any other value gives a color_FDF8F4 fill with
     * color_BCBCBC stroke and text. Each branch sets fill, stroke and text colour, so no earlier
     * bind's styling survives.
     */
    private void applyResultStyle(ShapeTextView shapeTextView, int results) {
        switch (results) {
            case 1:
                shapeTextView.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.color_54B87C))
                        .setStrokeColor(ContextCompat.getColor(mContext, R.color.color_FDF8F4))
                        .intoBackground();
                shapeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2:
                shapeTextView.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.color_F53D3D))
                        .setStrokeColor(ContextCompat.getColor(mContext, R.color.color_FDF8F4))
                        .intoBackground();
                shapeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            default:
                shapeTextView.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.color_FDF8F4))
                        .setStrokeColor(ContextCompat.getColor(mContext, R.color.color_BCBCBC))
                        .intoBackground();
                shapeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_BCBCBC));
                break;
        }
    }
}
