/*
 * Binds each SingleReportResponse choice into the item_single layout with its index and content,
 * then colours the whole row and its index badge from item.results through applyResultStyle.
 * SingleAdapter uses the same layout but shows a selected state instead of result colours.
 */
package com.jalnorel.sbr.ui.words.adapter;

import androidx.core.content.ContextCompat;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.SingleReportResponse;

import org.jetbrains.annotations.NotNull;

public class SingleReportAdapter extends BaseQuickAdapter<SingleReportResponse, BaseViewHolder> {
    public SingleReportAdapter() {
        super(R.layout.item_single);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SingleReportResponse item) {
        ShapeLinearLayout ll = helper.getView(R.id.list_item);
        ShapeTextView shapeTextView = helper.getView(R.id.tvIndex);

        shapeTextView.setText(item.index);
        helper.setText(R.id.tvContent, item.content);

        applyResultStyle(ll, shapeTextView, item.results);
    }

    /**
     * A results value of 1 gives the row a color_ECF1E8 fill with a color_54B87C stroke and a
     * color_54B87C badge. A value of 2 gives a color_FCE5E1 fill with a color_F53D3D stroke and a
     * color_F53D3D badge. Both use white badge text.
     */
    private void applyResultStyle(ShapeLinearLayout ll, ShapeTextView shapeTextView, int results) {
        switch (results) {
            case 1:
                ll.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.color_ECF1E8))
                        .setStrokeColor(ContextCompat.getColor(mContext, R.color.color_54B87C))
                        .intoBackground();
                shapeTextView.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.color_54B87C))
                        .intoBackground();
                shapeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2:
                ll.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.color_FCE5E1))
                        .setStrokeColor(ContextCompat.getColor(mContext, R.color.color_F53D3D))
                        .intoBackground();
                shapeTextView.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.color_F53D3D))
                        .intoBackground();
                shapeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            // Any other result, such as 0, makes the row white with a white stroke and sets the
            // badge text to color_BFBFBF. This branch does not rebuild the badge background, which
            // keeps the fill it already has.
            default:
                ll.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                        .setStrokeColor(ContextCompat.getColor(mContext, R.color.white))
                        .intoBackground();
                shapeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_BFBFBF));
                break;
        }
    }

}
