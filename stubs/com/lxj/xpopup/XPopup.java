// Stand-in for XPopup 2.x (com.lxj.xpopup): the entry point and its Builder.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    private static int animationDuration = 360;

    private XPopup() {
    }

    /** setAnimationDuration: the show / dismiss animation length in ms. */
    public static void a(int duration) {
        if (duration >= 0) {
            animationDuration = duration;
        }
    }

    public static int getAnimationDuration() {
        return animationDuration;
    }

    public static class Builder {

        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** hasShadowBg: dims the screen behind the popup. */
        public Builder e(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /** dismissOnBackPressed. */
        public Builder c(boolean dismissOnBackPressed) {
            popupInfo.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        /** dismissOnTouchOutside. */
        public Builder d(boolean dismissOnTouchOutside) {
            popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** isDestroyOnDismiss: the popup's lifecycle ends when it is dismissed. */
        public Builder h(boolean isDestroyOnDismiss) {
            popupInfo.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            popupInfo.popupAnimation = popupAnimation;
            return this;
        }

        /** popupAnimation. */
        public Builder a(PopupAnimation popupAnimation) {
            return popupAnimation(popupAnimation);
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        /** setPopupCallback. */
        public Builder a(XPopupCallback callback) {
            return setPopupCallback(callback);
        }

        /** Hands the collected options to the popup and returns it, ready for show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** asCustom. */
        public BasePopupView a(BasePopupView popupView) {
            return asCustom(popupView);
        }
    }
}
