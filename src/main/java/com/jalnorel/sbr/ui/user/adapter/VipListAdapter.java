/*
 * Fills each item_vip_list row from a VipListResponse with its name, price and keyword text, and
 * marks the row as chosen through its isSelect flag.
 */
package com.jalnorel.sbr.ui.user.adapter;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.VipListResponse;

import org.jetbrains.annotations.NotNull;

public class VipListAdapter extends BaseQuickAdapter<VipListResponse, BaseViewHolder> {
    public VipListAdapter() {
        super(R.layout.item_vip_list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VipListResponse item) {
        ShapeLinearLayout shapeLinearLayout = holder.getView(R.id.layoutShape);
        // The selected state drives the shape layout's styling, and view_type's visibility follows
        // the same flag.
        shapeLinearLayout.setSelected(item.isSelect());
        holder.setGone(R.id.view_type, item.isSelect());
        holder.setText(R.id.tv_type, item.getName());
        // The price gets a yen prefix, e.g. a price of 30 shows as "¥ 30".
        holder.setText(R.id.tv_price, "¥ " + item.getPrice());
        holder.setText(R.id.tv_time, item.getKeyword());
    }
}
