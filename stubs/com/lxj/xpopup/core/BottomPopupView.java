// Stand-in for XPopup 2.x (com.lxj.xpopup): a popup docked to the bottom of the screen, sliding up.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    View createContent() {
        return createImplContainer(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * The stub only slides the popup in and out. The library's BottomPopupView can also be dragged
     * down to dismiss it, which this stub cannot do.
     */
    @Override
    void animateIn(View content, int duration) {
        content.setTranslationY(getResources().getDisplayMetrics().heightPixels);
        content.animate().translationY(0f).setDuration(duration).start();
    }

    @Override
    void animateOut(View content, int duration) {
        float distance = content.getHeight() > 0 ? content.getHeight() : getResources().getDisplayMetrics().heightPixels;
        content.animate().translationY(distance).setDuration(duration).start();
    }
}
