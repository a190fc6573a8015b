/*
 * Fills each item_new_words row from one WordsListResponse. A yyyy-MM-dd date header is shown only
 * when the day differs from the previous entry in getData(), so grouping by day depends on the
 * list already being ordered by time. isSelect switches between the view and tvPart, isDelete
 * picks the icon, and the extend JSON is parsed into phonetic and part-of-speech text. Taps on
 * tvOriginally, ivSymbols and layoutPart are registered as child clicks.
 */
package com.jalnorel.sbr.ui.review.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.CollectionWordResponse;
import com.jalnorel.sbr.http.response.PartsBean;
import com.jalnorel.sbr.http.response.WordsListResponse;
import com.jalnorel.sbr.utils.GsonUtil;
import com.jalnorel.sbr.utils.TimeUtils;

/**
 * description: 生词适配器
 */
public class NewWordAdapter extends BaseQuickAdapter<WordsListResponse, BaseViewHolder> {

    public NewWordAdapter() {
        super(R.layout.item_new_words);
    }

    @Override
    public void convert(BaseViewHolder holder, WordsListResponse response) {

        int pos = getItemPosition(response);

        TextView tvTime = holder.getView(R.id.tvTime);
        String time = TimeUtils.formatTimestamp("yyyy-MM-dd", response.time);
        tvTime.setText(time);
        // only show the date header when it differs from the previous item's date
        if (pos > 0) {
            // Comparing formatted strings works at day granularity: entries at 09:00 and 21:00 on
            // one day give the same string, so the second hides its header. Each branch sets
            // visibility explicitly because recycled rows keep their old state.
            if (time.equals(TimeUtils.formatTimestamp("yyyy-MM-dd", getData().get(pos - 1).time))) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
            }
        } else {
            tvTime.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tvWord, response.words);

        // The two calls get opposite flags, so exactly one of view and tvPart is shown per row.
        holder.setGone(R.id.view, !response.isSelect);
        holder.setGone(R.id.tvPart, response.isSelect);

        holder.setImageResource(R.id.ivSymbols, response.isDelete ? R.drawable.sc : R.drawable.scb_yy);

        TextView tvPart = holder.getView(R.id.tvPart);
        // Any failure here, including bad JSON, is only printed. The symbol and part texts are
        // cleared first, so a recycled row does not keep the previous word's.
        holder.setText(R.id.tvSymbols, "");
        tvPart.setText("");
        try {
            CollectionWordResponse wordResponse = GsonUtil.fromJson(response.extend, CollectionWordResponse.class);
            holder.setText(R.id.tvSymbols, TextUtils.isEmpty(wordResponse.ph_en) ? "" : "/" + wordResponse.ph_en + "/");
            StringBuffer part = new StringBuffer();
            for (PartsBean partsBean : wordResponse.parts) {
                // Each part adds a space, part, means and ";", and the substring drops the final
                // ";": parts (n., 书) and (v., 预订) give " n.书; v.预订". With no parts the substring
                // end is -1, which throws and leaves tvPart empty.
                part.append(" ").append(partsBean.part).append(partsBean.means).append(";");
            }
            String partsText = part.toString();
            tvPart.setText(partsText.substring(0, partsText.length() - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.addOnClickListener(R.id.tvOriginally, R.id.ivSymbols, R.id.layoutPart);
    }
}
