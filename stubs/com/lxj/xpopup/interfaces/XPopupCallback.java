// Stand-in for XPopup 2.x (com.lxj.xpopup): popup state callbacks.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {

    /** The popup's views exist (once, before its first show). */
    void onCreated(BasePopupView popupView);

    /** The popup has been dismissed and removed from the window. */
    void onDismiss(BasePopupView popupView);

    /** The show animation has finished. */
    void onShow(BasePopupView popupView);
}
