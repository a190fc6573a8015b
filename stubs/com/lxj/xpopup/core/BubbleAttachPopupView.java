// Stand-in for XPopup 2.x (com.lxj.xpopup): a bubble popup attached to a view (the focused view of the activity),
// below it when it sits in the upper half of the screen, above it otherwise; centred when there is none.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BubbleAttachPopupView extends BasePopupView {

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    View createContent() {
        return createImplContainer(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    void placeContent(View content, Activity activity) {
        // The stub anchors to the activity's focused view and draws no arrow. In the library the
        // anchor is the view given to the Builder with atView.
        View anchor = activity.getCurrentFocus();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (anchor == null || anchor == this || anchor.getWindowToken() == null) {
            params.gravity = Gravity.CENTER;
            params.topMargin = params.bottomMargin = 0;
        } else {
            int[] anchorPos = new int[2];
            int[] selfPos = new int[2];
            anchor.getLocationInWindow(anchorPos);
            ((View) getParent()).getLocationInWindow(selfPos);
            int top = anchorPos[1] - selfPos[1];
            int parentHeight = ((View) getParent()).getHeight();
            if (parentHeight == 0 || top + anchor.getHeight() / 2 <= parentHeight / 2) {
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                params.topMargin = top + anchor.getHeight();
                params.bottomMargin = 0;
            } else {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.bottomMargin = parentHeight - top;
                params.topMargin = 0;
            }
        }
        content.setLayoutParams(params);
    }
}
