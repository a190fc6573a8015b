/*
 * Builds each banner page by inflating home_banner_item and passing the page data, turned into
 * text with toString, to ImageLoader.loadWithRes for the image view.
 */
package com.jalnorel.sbr.widget.BannerHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ms.banner.holder.BannerViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.image.ImageLoader;

public class CustomViewHolder implements BannerViewHolder<Object> {

    @Override
    public View createView(Context context, int position, Object data, boolean ifInfinite) {
        // A null root means the inflater applies no layout params from the item's root element.
        View view = LayoutInflater.from(context).inflate(R.layout.home_banner_item, null);
        ImageLoader.loadWithRes(view.findViewById(R.id.image), data.toString(), R.drawable.image_error_bg);
        return view;
    }
}
