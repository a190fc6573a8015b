/*
 * Bubble popup from the XPopup library that inflates the pop_words layout and sets its width to
 * the screen width minus 32dp, adding no behavior beyond the base class.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.utils.DisplayUtils;

public class CustomBubbleAttachPopup extends BubbleAttachPopupView {

    public CustomBubbleAttachPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getPopupWidth() {
        // For example, a 1080px screen at 3x density gives 1080 - 96 = 984px, leaving 16dp on each
        // side.
        return DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(32.0f);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_words;
    }
}
