/*
 * Binds each ArticleBean into an item_service row: a rounded thumbnail, the post title and the
 * creation date. It also sets a divider whose state depends on whether the row is last in the
 * adapter's data.
 */
package com.jalnorel.sbr.ui.drawer.adapter;

import android.widget.ImageView;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.ArticleBean;
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.TimeUtils;

public class ServiceAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

    public ServiceAdapter() {
        super(R.layout.item_service);
    }

    @Override
    public void convert(BaseViewHolder holder, ArticleBean item) {
        // The position is looked up from the item and compared with the last index of getData();
        // with 5 rows, only position 4 gives false.
        int position = getItemPosition(item);
        // The raw thumbnail value goes through getImageUrl before it reaches the image loader.
        ImageLoader.loadRounded((ImageView) holder.getView(R.id.iv_photo), StringUtils.getImageUrl(item.getThumbnail()), 4.0F, R.drawable.image_error_bg);
        holder.setText(R.id.tv_status_text, item.getPost_title());
        holder.setText(R.id.tv_time, TimeUtils.formatTimestamp("yyyy-MM-dd",item.getCreate_time()));
        // the divider is hidden on the last item
        holder.setGone(R.id.viewLine, position != getData().size() - 1);
    }
}
