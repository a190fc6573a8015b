/*
 * Binds each PartsBean into item_symbols, showing item.part in tv_part and, in tv_means, the
 * meanings as returned by StringUtils.formatMeans.
 */
package com.jalnorel.sbr.ui.words.adapter;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.PartsBean;
import com.jalnorel.sbr.utils.StringUtils;

public class SymbolsAdapter extends BaseQuickAdapter<PartsBean, BaseViewHolder> {
    public SymbolsAdapter() {
        super(R.layout.item_symbols);
    }

    @Override
    public void convert(BaseViewHolder helper, PartsBean item) {
        helper.setText(R.id.tv_part,item.part);
        helper.setText(R.id.tv_means, StringUtils.formatMeans(item.means));
    }
}
