/*
 * Adds tap-to-translate to word screens. A subclass exposes a TextSpannerView and/or a
 * FlowLayoutTextView through the getter hooks, and selections from either are sent to
 * HttpSend.translate. When the reply succeeds and its first result has a non-empty dict, a
 * WordsBottomPopup shows that result together with getTranslateWord(); otherwise a failure toast
 * appears. Either way the highlight is cleared through resetSelection: on failure right away, and
 * on success once the popup is dismissed.
 */
package com.jalnorel.sbr.ui.words;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.jalnorel.sbr.http.response.TransResultBean;
import com.jalnorel.sbr.http.response.TranslateResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.dialog.WordsBottomPopup;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.sbr.widget.dialog.PopupCallBack;

import java.util.List;

/**
 * 可进行划词翻译
 */
public abstract class BaseTranslateActivity extends BaseWordActivity implements TextSpannerView.OnTextSelectListener {

    /**
     * Set once in initLayout from getSpannerView(); stays null when the subclass offers none.
     */
    public TextSpannerView textSpannerView;

    @Override
    public void initLayout() {
        super.initLayout();
        textSpannerView = getSpannerView();

        // Without a spanner view no listener is set, and only flow-text selections can start a
        // translation.
        if (textSpannerView != null) {
            textSpannerView.setOnTextSelectListener(this);
        }
    }

    /**
     * 获取 FlowLayoutTextView
     */
    public FlowLayoutTextView getFlowLayoutTextView() {
        // Returning null, the default, makes setFlowText and resetSelection skip the flow view.
        return null;
    }

    /**
     * 获取 spannerView
     */
    public TextSpannerView getSpannerView() {
        return null;
    }


    /**
     * Replaces the flow text and routes both word and sentence selections to translateSelection;
     * does nothing when no flow view exists.
     */
    public void setFlowText(String content) {
        if (getFlowLayoutTextView() == null) {
            return;
        }

        getFlowLayoutTextView().setText(content);
        getFlowLayoutTextView().setOnTextSelectListener(new FlowLayoutTextView.OnTextSelectListener() {
            @Override
            public void onWordSelect(View view, String selectedText) {
                translateSelection(view, selectedText);
            }

            @Override
            public void onSentenceSelect(View view, final String content) {
                translateSelection(view, content);
            }
        });
    }

    @Override
    public void onTextSelected(final String selectContent, final Point point) {
        LogUtils.error("x: " + point.x + " y: " + point.y);
        HttpSend.translate(getActivity(), selectContent, new HttpCallback<TranslateResponse>(this) {
            @Override
            public void onSucceed(TranslateResponse result) {
                super.onSucceed(result);
                LogUtils.error("result: " + result);
                List<TransResultBean> transResults = result.getTrans_result();
                // A result counts only when the call succeeds, the list is non-empty and its first
                // entry has dictionary text; anything else takes the failure path.
                if (result.isSuccess() && !Utils.isObjectEmpty(transResults) && !TextUtils.isEmpty(transResults.get(0).getDict())) {
                    int y;

                    if (isPointInLowerHalf(point)) {
                        y = point.y - DisplayUtils.dpToPx(100.0F);
                    } else {
                        y = point.y;
                    }

                    y = point.y + DisplayUtils.dpToPx(2.0F);
                    showTranslatePopup(transResults.get(0), point, y);
                } else {
                    // The highlight is cleared here directly, because no popup will be dismissed
                    // to clear it.
                    toast("翻译失败");
                    resetSelection();
                }
            }
        });
    }

    /**
     * Index selections are ignored here; subclasses can override this.
     */
    @Override
    public void onIndexSelected(String selectContent, Point point) {

    }

    /**
     * Passed to each WordsBottomPopup; it stays null unless a subclass supplies the word.
     */
    public String getTranslateWord() {
        return null;
    }

    /**
     * Each view is reset only if present, so screens with one view or none can call this.
     */
    private void resetSelection() {
        if (textSpannerView != null)
            textSpannerView.refreshHighlight();

        if (getFlowLayoutTextView() != null)
            getFlowLayoutTextView().clearSelection();
    }

    private void translateSelection(final View textView, String selectStr) {
        final int[] screenPos = new int[2];
        textView.getLocationOnScreen(screenPos);

        final Point point = new Point();
        // The anchor sits at the view's horizontal centre, moved left by dpToPx(6), on the view's
        // top edge; e.g. left 100 and width 80 give x = 140 − dpToPx(6).
        point.x = screenPos[0] + textView.getMeasuredWidth() / 2 - DisplayUtils.dpToPx(6.0F);
        point.y = screenPos[1];

        LogUtils.info("onTextSelect: " + selectStr);
        HttpSend.translate(getActivity(), selectStr, new HttpCallback<TranslateResponse>(this) {
            @Override
            public void onSucceed(TranslateResponse result) {
                super.onSucceed(result);
                LogUtils.error("result: " + result);
                List<TransResultBean> transResults = result.getTrans_result();
                if (result.isSuccess() && !Utils.isObjectEmpty(transResults) && !TextUtils.isEmpty(transResults.get(0).getDict())) {
                    int y;

                    if (isPointInLowerHalf(point)) {
                        y = point.y - textView.getMeasuredHeight() / 3;
                    } else {
                        y = point.y - textView.getMeasuredHeight() / 2;
                    }

                    // y lands at the view's vertical centre plus dpToPx(3); e.g. top 500 and
                    // height 60 give 530 + dpToPx(3).
                    y = point.y + textView.getMeasuredHeight() / 2 + DisplayUtils.dpToPx(3.0F);
                    LogUtils.info("y: " + y);
                    showTranslatePopup(transResults.get(0), point, y);
                } else {
                    toast("翻译失败");
                    resetSelection();
                }
            }
        });
    }

    /**
     * Only points strictly below the middle count: on a 2000 px tall screen, y = 1000 gives false
     * and 1001 gives true; a null point gives false.
     */
    private boolean isPointInLowerHalf(Point point) {
        if (point == null)
            return false;
        return point.y > DisplayUtils.getScreenHeight() / 2;
    }

    // 定义显示气泡的方法
    private void showTranslatePopup(TransResultBean transResult, Point point, int finalY) {
        // A new popup is built for each result, and isDestroyOnDismiss lets it be released once it
        // closes.
        WordsBottomPopup bottomPopup = new WordsBottomPopup(getContext(), transResult, getTranslateWord());
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new PopupCallBack() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // However the popup is dismissed, the selection highlight is cleared.
                        resetSelection();
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {

                    }
                })
                .asCustom(bottomPopup)
                .show();
    }
}
