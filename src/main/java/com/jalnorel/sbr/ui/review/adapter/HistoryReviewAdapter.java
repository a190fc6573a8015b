/*
 * Fills each item_history_review row from one HistoryReviewResponse: the name, the paper type's
 * name, the total and wrong question counts with coloured digits, and the time as yyyy-MM-dd
 * HH:mm; taps on the layout view are registered as child clicks.
 */
package com.jalnorel.sbr.ui.review.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.HistoryReviewResponse;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.TimeUtils;

/**
 * description: 历史复习适配器
 */
public class HistoryReviewAdapter extends BaseQuickAdapter<HistoryReviewResponse, BaseViewHolder> {

    public HistoryReviewAdapter() {
        super(R.layout.item_history_review);
    }

    @Override
    public void convert(BaseViewHolder holder, HistoryReviewResponse response) {

        holder.addOnClickListener(R.id.layout);

        holder.setText(R.id.tvBtn, response.name);

        holder.setText(R.id.tvType, response.PaperType.name);

        TextView tvNum = holder.getView(R.id.tvNum);
        String text = String.format("共 %s题", response.question_count);
        // Indices 1 and length-1 skip the leading 共 and the trailing 题: for 12 questions the text
        // is "共 12题" (length 6), so the range passed is 1 to 5.
        StringUtils.setSpanColor(text, 1, text.length() - 1, ContextCompat.getColor(mContext, R.color.color_626262), tvNum);

        TextView tvErrorNum = holder.getView(R.id.tvErrorNum);
        String errorText = String.format("做错 %s题", response.question_error);
        // Start 3 skips "做错 ": for 4 wrong answers "做错 4题" has length 5, giving 3 to 4.
        StringUtils.setSpanColor(errorText, 3, errorText.length() - 1, ContextCompat.getColor(mContext, R.color.color_F53D3D), tvErrorNum);

        holder.setText(R.id.tvTime, TimeUtils.formatTimestamp("yyyy-MM-dd HH:mm", response.time));
    }
}
