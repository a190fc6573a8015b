/*
 * Fills each item_vip_pay row from a PayTypeResponse: an icon resource, a title, a description and
 * a radio-style circle showing whether the option is chosen.
 */
package com.jalnorel.sbr.ui.user.adapter;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.PayTypeResponse;

import org.jetbrains.annotations.NotNull;

public class VipPayAdapter extends BaseQuickAdapter<PayTypeResponse, BaseViewHolder> {
    public VipPayAdapter() {
        super(R.layout.item_vip_pay);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PayTypeResponse item) {
        // item.icon is used directly as a drawable resource id, so it must hold a valid R.drawable
        // value.
        holder.setImageResource(R.id.iv_icon, item.icon);
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_content, item.content);
        holder.setImageResource(R.id.iv_select, item.isSelect ? R.drawable.icon_address_circle_selected : R.drawable.icon_address_circle__normal);
    }
}
