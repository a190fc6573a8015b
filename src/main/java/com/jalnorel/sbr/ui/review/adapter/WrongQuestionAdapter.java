/*
 * Fills each item_wrong_question row from one WrongResponse: type name, relative time, content,
 * and two "做错 N次" and "累积作答 N次" lines built with TextSpanBuilder, where each count is appended on
 * its own and given a colour (0xffe60012 and 0xff626262, ARGB).
 */
package com.jalnorel.sbr.ui.review.adapter;

import android.text.SpannableStringBuilder;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.WrongResponse;
import com.jalnorel.sbr.utils.TimeUtils;
import com.jalnorel.sbr.widget.TextSpanBuilder.TextSpanBuilder;

/**
 * description: 错题集适配器
 */
public class WrongQuestionAdapter extends BaseQuickAdapter<WrongResponse, BaseViewHolder> {

    public WrongQuestionAdapter() {
        super(R.layout.item_wrong_question);
    }

    @Override
    public void convert(BaseViewHolder holder, WrongResponse response) {
        int position = getItemPosition(response);

        holder.setText(R.id.tvType, response.question_type_name);
        holder.setText(R.id.tvTime, TimeUtils.formatRelativeTime(response.time));
        holder.setText(R.id.tvContent, response.content);

        SpannableStringBuilder errorNum = TextSpanBuilder.of("做错 ")
                .append("" + response.error_times).setForegroundColor(0xffe60012).append("次")
                .build();
        SpannableStringBuilder totalNum = TextSpanBuilder.of("累积作答 ")
                .append("" + response.total).setForegroundColor(0xff626262).append("次")
                .build();
        holder.setText(R.id.tvErrorNum, errorNum);
        holder.setText(R.id.tvTotalNum, totalNum);
        // The flag differs only on the last row: with 5 items, positions 0 to 3 pass true and
        // position 4 passes false.
        holder.setGone(R.id.viewLine, position != getData().size() - 1);
    }
}
