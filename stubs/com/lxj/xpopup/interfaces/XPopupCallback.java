// Stand-in for XPopup 2.x (com.lxj.xpopup): popup state callbacks (obfuscated names as the app overrides them).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {

    /** onCreated: the popup's views exist (once, before its first show). */
    void d(BasePopupView popupView);

    /** onDismiss: the popup has been dismissed and removed from the window. */
    void i(BasePopupView popupView);

    /** onShow: the show animation has finished. */
    void l(BasePopupView popupView);
}
