/*
 * Binds each QuestionResponse group of an exam report as a titled block. Each block holds a nested
 * five-column grid of ExamSheetItemAdapter cells built from item.responseList. Taps in a nested
 * grid are forwarded through the listener type declared on ExaminationSheetAdapter, carrying both
 * the group position and the tapped cell position.
 */
package com.jalnorel.sbr.ui.words.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.widget.layout.WrapRecyclerView;

import org.jetbrains.annotations.NotNull;

public class ExamReportAdapter extends BaseQuickAdapter<QuestionResponse, BaseViewHolder> {
    /**
     * Typed as ExaminationSheetAdapter's listener interface rather than the one declared in this
     * class, so callers register the same listener type for both sheet adapters.
     */
    public ExaminationSheetAdapter.OnItemChildClickListener itemChildClickListener;

    public ExamReportAdapter() {
        super(R.layout.item_examination_sheet);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final QuestionResponse item) {
        // Captured at bind time so the nested click lambda reports which group row its grid
        // belongs to.
        final int pos = getItemPosition(item);
        helper.setText(R.id.tvName, item.paper_class_name);
        WrapRecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        final ExamSheetItemAdapter adapter = new ExamSheetItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.responseList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(adapter1, view, pos, position);
            }
        });
    }

    public void setOnItemChildClickListener(ExaminationSheetAdapter.OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int parentPosition, int itemPosition);
    }

}
