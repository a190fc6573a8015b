// Stand-in for XPopup 2.x (com.lxj.xpopup): the options a Builder gives to a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * The library's PopupInfo holds many more options than these.
 */
public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
