// Stand-in for TitleBar (com.hjq.bar, not served by any registry): the look of every new TitleBar.
// The obfuscated names are the ones the callers use.
package com.hjq.bar.style;

import android.graphics.drawable.Drawable;

public interface ITitleBarStyle {

    /**
     * The bar's background.
     */
    Drawable b();

    /**
     * The back icon shown on the left.
     */
    Drawable m();
}
