// Stand-in for TitleBar (com.hjq.bar, not served by any registry): the look of every new TitleBar.
package com.hjq.bar.style;

import android.graphics.drawable.Drawable;

public interface ITitleBarStyle {

    /**
     * The bar's background.
     */
    Drawable getBackground();

    /**
     * The back icon shown on the left.
     */
    Drawable getBackIcon();
}
