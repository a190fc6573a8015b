// Stand-in for XPopup 2.x (com.lxj.xpopup): a popup centred on the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    View createContent() {
        return createImplContainer(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
