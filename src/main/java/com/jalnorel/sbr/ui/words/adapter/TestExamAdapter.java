/*
 * Binds each paper entry to a row of item_test_exam with its name, a divider set by whether the
 * row is last, and a status icon. Taps on the name and the download icon are reported as child
 * clicks.
 */
package com.jalnorel.sbr.ui.words.adapter;

import android.text.TextUtils;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.PaperResponse;
import com.jalnorel.sbr.http.response.UserPaper;

public class TestExamAdapter extends BaseQuickAdapter<PaperResponse, BaseViewHolder> {

    public TestExamAdapter() {
        super(R.layout.item_test_exam);
    }

    @Override
    public void convert(BaseViewHolder helper, PaperResponse item) {
        int index = getItemPosition(item);
        helper.addOnClickListener(R.id.tvContent, R.id.ivDownload);

        helper.setText(R.id.tvContent, item.name);
        helper.setGone(R.id.viewLine, index != getData().size() - 1);

        UserPaper userPaper = item.user_paper;
        // A null user_paper and one with an empty paper_id both fall back to un_my_h, so only a
        // record with a real paper_id shows my_h.
        helper.setImageResource(R.id.iv_left, userPaper != null && !TextUtils.isEmpty(userPaper.paper_id) ? R.drawable.my_h : R.drawable.un_my_h);
    }
}
