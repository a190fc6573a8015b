package com.jalnorel.sbr.ui.words.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.QuickReadingItemResponse;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row shows its string in tvIndex, with a 4-column grid of fixed options A to G beneath it.
 */
public class QuickReadingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public QuickReadingAdapter() {
        super(R.layout.item_quick_reading);
    }

    @Override
    public void a(BaseViewHolder helper, String item) {
        helper.a(R.id.tvIndex, item);

        WrapRecyclerView mWRV = helper.c(R.id.recyclerView);
        mWRV.setLayoutManager(new GridLayoutManager(A, 4));
        final QuickReadingItemAdapter adapter = new QuickReadingItemAdapter();
        mWRV.setAdapter(adapter);
        // Built fresh on every bind, so a selection made in a row is lost when that row is
        // rebound.
        final List<QuickReadingItemResponse> data = new ArrayList<>();
        data.add(new QuickReadingItemResponse("A"));
        data.add(new QuickReadingItemResponse("B"));
        data.add(new QuickReadingItemResponse("C"));
        data.add(new QuickReadingItemResponse("D"));
        data.add(new QuickReadingItemResponse("E"));
        data.add(new QuickReadingItemResponse("F"));
        data.add(new QuickReadingItemResponse("G"));
        adapter.a(data);
        adapter.a((BaseQuickAdapter.OnItemClickListener) (adapter1, view, position) -> {
            // Clears every option first, so at most one option per row is selected.
            for (QuickReadingItemResponse responseYes : data) {
                responseYes.isSelect = false;
            }
            data.get(position).isSelect = true;
            adapter.g();
        });
    }

}
