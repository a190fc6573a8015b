/*
 * Binds each string row of a quick-reading exercise as a label plus a four-column grid of letter
 * options A to G, drawn by QuickReadingItemAdapter. The options map holds one option list per row
 * string, so selections persist when a row is rebound. A tap marks only the tapped option in its
 * row.
 */
package com.jalnorel.sbr.ui.words.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.QuickReadingItemResponse;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickReadingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Each row's options by its string, kept across binds with the selection made in them.
     */
    public final Map<String, List<QuickReadingItemResponse>> options = new HashMap<>();

    public QuickReadingAdapter() {
        super(R.layout.item_quick_reading);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvIndex, item);

        WrapRecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        final QuickReadingItemAdapter adapter = new QuickReadingItemAdapter();
        recyclerView.setAdapter(adapter);
        // Built on every bind, but a row bound before keeps its first list, so a selection made in
        // a row survives when that row is rebound.
        final List<QuickReadingItemResponse> data = new ArrayList<>();
        data.add(new QuickReadingItemResponse("A"));
        data.add(new QuickReadingItemResponse("B"));
        data.add(new QuickReadingItemResponse("C"));
        data.add(new QuickReadingItemResponse("D"));
        data.add(new QuickReadingItemResponse("E"));
        data.add(new QuickReadingItemResponse("F"));
        data.add(new QuickReadingItemResponse("G"));
        // Rows with duplicate strings share one map entry, so two rows with the same text also
        // share their options and selection.
        if (!options.containsKey(item)) {
            options.put(item, data);
        }
        final List<QuickReadingItemResponse> rowOptions = options.get(item);
        adapter.setNewData(rowOptions);
        // Clears every option in the row, then selects the tapped one, since rowOptions is the
        // inner adapter's data and position indexes it directly. For example, tapping C after A
        // leaves only C selected.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            for (QuickReadingItemResponse option : rowOptions) {
                option.isSelect = false;
            }
            rowOptions.get(position).isSelect = true;
            adapter.notifyDataSetChanged();
        });
    }

}
