// Stand-in for TitleBar (com.hjq.bar, not served by any registry): the click listener.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
