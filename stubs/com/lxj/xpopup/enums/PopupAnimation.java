// Stand-in for XPopup 2.x (com.lxj.xpopup): the show / dismiss animations.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * The stub has only this value. The library's enum also has others, such as
     * TranslateFromBottom and ScaleAlphaFromLeftTop.
     */
    ScaleAlphaFromCenter
}
