/*
 * Binds SingleReportResponse options into the same item_cloza_pop layout as the cloze pop-up, but
 * colours the index badge from item.results instead of using a selected state. convert fills
 * tvIndex and tvContent, then hands the badge to applyResultStyle, which rebuilds the badge
 * background and text colour on each bind.
 */
package com.jalnorel.sbr.ui.words.adapter;

import androidx.core.content.ContextCompat;

import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.SingleReportResponse;

import org.jetbrains.annotations.NotNull;

public class ClozeReportPopAdapter extends BaseQuickAdapter<SingleReportResponse, BaseViewHolder> {
    public ClozeReportPopAdapter() {
        super(R.layout.item_cloza_pop);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SingleReportResponse item) {
        ShapeTextView shapeTextView = helper.getView(R.id.tvIndex);
        helper.setText(R.id.tvIndex, item.index);
        helper.setText(R.id.tvContent, item.content);

        applyResultStyle(shapeTextView, item.results);
    }

    /**
     * Maps results to a badge style. A value of 1 gives a color_54B87C fill and 2 gives a
     * color_F53D3D fill, both with a white stroke and white text. Any other value, such as 0 or
     * -1, falls to the default: a white fill with color_B5B5B5 stroke and text. Every branch sets
     * fill, stroke and text colour, so a reused badge never keeps an earlier row's colours.
     */
    private void applyResultStyle(ShapeTextView shapeTextView, int results) {
        switch (results) {
            case 1:
                shapeTextView.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.color_54B87C))
                        .setStrokeColor(ContextCompat.getColor(mContext, R.color.white))
                        .intoBackground();
                shapeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2:
                shapeTextView.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.color_F53D3D))
                        .setStrokeColor(ContextCompat.getColor(mContext, R.color.white))
                        .intoBackground();
                shapeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            default:
                shapeTextView.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                        .setStrokeColor(ContextCompat.getColor(mContext, R.color.color_B5B5B5))
                        .intoBackground();
                shapeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_B5B5B5));
                break;
        }
    }
}
