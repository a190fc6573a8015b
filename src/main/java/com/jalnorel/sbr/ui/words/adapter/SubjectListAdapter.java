/*
 * Binds each ReadingSubjectResponse question as text built from item.index plus questionSuffix,
 * with a nested list of SubjectItemAdapter options from item.responseList. A tap on an option
 * selects it alone within the question, marks the question itself answered and posts an
 * AnswerChooseEvent on the default EventBus.
 */
package com.jalnorel.sbr.ui.words.adapter;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.ReadingSubjectResponse;
import com.jalnorel.sbr.model.event.AnswerChooseEvent;
import com.jalnorel.widget.layout.WrapRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class SubjectListAdapter extends BaseQuickAdapter<ReadingSubjectResponse, BaseViewHolder> {
    public String questionSuffix = ".which of the following best describes Peter\u2019s word game?";

    public SubjectListAdapter() {
        super(R.layout.item_subject_list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final ReadingSubjectResponse item) {
        // item.index is joined directly to questionSuffix with no separator, so index "3" renders
        // as "3.which of the following…".
        helper.setText(R.id.tvContent, item.index + questionSuffix);
        WrapRecyclerView recyclerView = helper.getView(R.id.recyclerView);
        final SubjectItemAdapter adapter = new SubjectItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.responseList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Clears the flag on every option in this question first, so only the tapped one stays
            // selected.
            for (ReadingSubjectResponse responseYes : adapter.getData()) {
                responseYes.isSelect = false;
            }
            adapter.getItem(position).isSelect = true;
            adapter.notifyDataSetChanged();
            item.isSelect = true;
            // item.index must parse as an integer and is posted 1-based like every
            // AnswerChooseEvent: "3" posts 3, and a non-numeric index throws NumberFormatException.
            EventBus.getDefault().post(new AnswerChooseEvent(Integer.parseInt(item.index)));
        });
    }
}
