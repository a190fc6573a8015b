// Stand-in for com.ms.banner (Banner by songwenju/"ms"): makes the view of one banner page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {

    /** The page view for the item at the position; ifInfinite tells whether pages are repeated for endless scrolling. */
    View createView(Context context, int position, T data, boolean ifInfinite);
}
