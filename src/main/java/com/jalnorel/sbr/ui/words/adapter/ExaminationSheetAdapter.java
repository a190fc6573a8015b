/*
 * Binds each ExamQuestionResponse group of an exam in progress as a titled block with a nested
 * five-column grid of ExaminationSheetItemAdapter cells from item.responseList. It declares
 * OnItemChildClickListener, which ExamReportAdapter also uses. Taps in a nested grid are forwarded
 * as the group position plus the cell position.
 */
package com.jalnorel.sbr.ui.words.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.ExamQuestionResponse;
import com.jalnorel.widget.layout.WrapRecyclerView;

import org.jetbrains.annotations.NotNull;

public class ExaminationSheetAdapter extends BaseQuickAdapter<ExamQuestionResponse, BaseViewHolder> {
    public OnItemChildClickListener itemChildClickListener;

    public ExaminationSheetAdapter() {
        super(R.layout.item_examination_sheet);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final ExamQuestionResponse item) {
        final int pos = getItemPosition(item);
        helper.setText(R.id.tvName, item.paper_class_name);
        WrapRecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and inner adapter are made on every bind, so the nested grid always
        // shows this group's responseList.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        final ExaminationSheetItemAdapter adapter = new ExaminationSheetItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.responseList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (itemChildClickListener != null) {
                // parentPosition is the group row captured at bind time, and itemPosition is the
                // index within item.responseList.
                itemChildClickListener.onItemChildClick(adapter1, view, pos, position);
            }
        });
    }

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int parentPosition, int itemPosition);
    }

}
