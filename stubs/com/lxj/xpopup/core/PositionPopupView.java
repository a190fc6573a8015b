// Stand-in for XPopup 2.x (com.lxj.xpopup): a popup at a fixed place, at the top and centred horizontally.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class PositionPopupView extends BasePopupView {

    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    View createContent() {
        // The stub always places the popup at the top, centred. The library's PositionPopupView is
        // moved by the offsets set on its Builder.
        return createImplContainer(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }
}
