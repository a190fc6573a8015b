/*
 * Binds each QuestionResponse of a report into an item_answer_sheet cell. convert computes the
 * display number from the row position and passes item.results to applyResultStyle, which rebuilds
 * the cell background and text colour on every bind.
 */
package com.jalnorel.sbr.ui.words.adapter;

import androidx.core.content.ContextCompat;

import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.QuestionResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Report answer-sheet cell numbered by getItemPosition(item)+1 and coloured from item.results.
 */
public class ReportSheetAdapter extends BaseQuickAdapter<QuestionResponse, BaseViewHolder> {
    public ReportSheetAdapter() {
        super(R.layout.item_answer_sheet);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, QuestionResponse item) {
        // Position 0 shows "1" and position 9 shows "10", so reordering the data changes the
        // numbers.
        int pos = getItemPosition(item)+1;
        ShapeTextView shapeTextView = helper.getView(R.id.tvIndex);
        applyResultStyle(shapeTextView, item.results);
        helper.setText(R.id.tvIndex, pos+"");
    }

    /**
     * A results value of 1 gives a color_54B87C fill and 2 a color_F53D3D fill, each with a
     * color_FDF8F4 stroke and white text. Any other value, such as 0, gives a color_FDF8F4 fill
     * with color_BCBCBC stroke and text. The palette matches ExamSheetItemAdapter, so report cells
     * look alike whichever adapter draws them.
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
