/*
 * Binds each SystemMsgResponse into an item_system_msg row with its title and formatted time,
 * colouring the title by read state.
 */
package com.jalnorel.sbr.ui.drawer.adapter;

import androidx.core.content.ContextCompat;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.SystemMsgResponse;
import com.jalnorel.sbr.utils.TimeUtils;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgResponse, BaseViewHolder> {

    public SystemMsgAdapter() {
        super(R.layout.item_system_msg);
    }

    @Override
    public void convert(BaseViewHolder holder, SystemMsgResponse item) {
        // Registers the delete button and the row layout for child clicks, which the fragment's
        // onItemChildClick tells apart by view id.
        holder.addOnClickListener(new int[]{R.id.tv_delete, R.id.ll_layout});
        holder.setText(R.id.tv_status_text, item.title);
        // A read_time of 0 marks an unread notice, shown in black; any other value greys the
        // title.
        holder.setTextColor(R.id.tv_status_text,item.read_time == 0 ? ContextCompat.getColor(mContext, R.color.black) : ContextCompat.getColor(mContext, R.color.color_9E9E9E));
        holder.setText(R.id.tv_time, TimeUtils.formatTimestamp("MM月dd HH:mm",item.time));

    }

}
