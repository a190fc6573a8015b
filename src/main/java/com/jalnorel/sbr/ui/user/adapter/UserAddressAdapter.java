/*
 * Fills each item_user_address row from an AddressResponse, showing the name, the phone, the
 * joined address and whether it is the default.
 */
package com.jalnorel.sbr.ui.user.adapter;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.AddressResponse;

import org.jetbrains.annotations.NotNull;

public class UserAddressAdapter extends BaseQuickAdapter<AddressResponse, BaseViewHolder> {
    public UserAddressAdapter() {
        super(R.layout.item_user_address);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, AddressResponse item) {
        // Makes the row, edit and delete views child click targets, so the hosting screen can tell
        // which one was tapped.
        holder.addOnClickListener(R.id.llNormal, R.id.tvEdit, R.id.tvDelete);
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_phone, item.mobile);
        holder.setText(R.id.tv_address, item.province + item.city + item.area + item.town + item.address);
        // Only is_default == 1 counts as default; any other value shows the unselected circle
        // icon.
        holder.setGone(R.id.tvType, item.is_default == 1);
        holder.setImageResource(R.id.ivNormal, item.is_default == 1 ? R.drawable.icon_address_circle_selected : R.drawable.icon_address_circle__normal);
    }
}
