/*
 * Adds tap-to-translate to word screens. Subclasses override the getters that return null here to
 * supply a TextSpannerView, a FlowLayoutTextView and the word text, and a selection in either view
 * is sent to the translate request. A result is shown in a WordsBottomPopup only when the response
 * succeeds and its first entry has a non-empty dict. Otherwise a toast reports failure and the
 * selection is cleared. Dismissing the popup also clears the selection, so highlighted text lasts
 * only as long as its popup.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.jalnorel.sbr.http.response.TransResultBean;
import com.jalnorel.sbr.http.response.TranslateResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.WordEvent;
import com.jalnorel.sbr.ui.dialog.WordsBottomPopup;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.sbr.widget.dialog.PopupCallBack;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTranslateFragment extends BaseWordFragment implements TextSpannerView.OnTextSelectListener {
    public TextSpannerView textSpanner;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void words(WordEvent event) {
    }

    @Override
    public void initListener() {
        super.initListener();
        // The spanner is looked up once here and cached in textSpanner, so it must exist by the
        // time initListener runs; a subclass returning null gets no translation from that view.
        textSpanner = getTextSpanner();
        if (textSpanner != null) {
            textSpanner.setOnTextSelectListener(this);
        }
    }

    public TextSpannerView getTextSpanner() {
        return null;
    }

    public FlowLayoutTextView getFlowTextView() {
        return null;
    }

    public ViewGroup getContainer() {
        return null;
    }

    public String getWordText() {
        return null;
    }

    @Override
    public void onTextSelected(String text, Point point) {
        // The callback is tied to this fragment, and a response with no trans_result entries is
        // handled like a failed one.
        HttpSend.translate(getAttachActivity(), text, new HttpCallback<TranslateResponse>(this) {
            @Override
            public void onSucceed(TranslateResponse response) {
                super.onSucceed(response);
                List<TransResultBean> dicts = response.getTrans_result();
                // A result is accepted only when all three hold: isSuccess, a non-empty
                // trans_result list, and a non-empty dict on its first entry; later entries are
                // ignored.
                if (response.isSuccess() && !Utils.isObjectEmpty(dicts)) {
                    if (!TextUtils.isEmpty(dicts.get(0).getDict())) {
                        showTranslation(dicts.get(0));
                    } else {
                        toast("翻译失败");
                        clearTextSelection();
                    }
                } else {
                    toast("翻译失败");
                    clearTextSelection();
                }
            }
        });

    }

    @Override
    public void onIndexSelected(String text, Point point) {

    }

    /**
     * Does nothing when the subclass supplies no flow view. Otherwise word and sentence selections
     * both go through translateSelection, so either kind is translated the same way.
     */
    public void setFlowText(String data) {
        if (getFlowTextView() == null) {
            return;
        }
        getFlowTextView().setText(data);
        getFlowTextView().setOnTextSelectListener(new FlowLayoutTextView.OnTextSelectListener() {
            @Override
            public void onWordSelect(View view, String text) {
                translateSelection(view, text);
            }

            @Override
            public void onSentenceSelect(View view, String text) {
                translateSelection(view, text);
            }
        });

    }

    /**
     * 划词翻译
     */
    private void translateSelection(View view, String text) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Point point = new Point();
        point.x = location[0] + view.getMeasuredWidth() / 2 - DisplayUtils.dpToPx(6.0F);
        point.y = location[1];
        LogUtils.info("onTextSelect: " + text);
        HttpSend.translate(getAttachActivity(), text, new HttpCallback<TranslateResponse>(this) {
            @Override
            public void onSucceed(TranslateResponse response) {
                super.onSucceed(response);
                List<TransResultBean> dicts = response.getTrans_result();
                // Same acceptance rule as onTextSelected: success, a non-empty list and a non-empty
                // dict on the first entry.
                if (response.isSuccess() && !Utils.isObjectEmpty(dicts)) {
                    if (!TextUtils.isEmpty(dicts.get(0).getDict())) {
                        showTranslation(dicts.get(0));
                    } else {
                        toast("翻译失败");
                        clearTextSelection();
                    }
                } else {
                    toast("翻译失败");
                    clearTextSelection();
                }
            }
        });
    }

    /**
     * Clears both possible selection sources, skipping whichever the subclass does not provide; it
     * runs after every rejected translation and on popup dismissal. The flow view is fetched
     * through its getter each time rather than cached like textSpanner.
     */
    public void clearTextSelection() {
        if (textSpanner != null) {
            textSpanner.clearSelection();
        }
        if (getFlowTextView() != null) {
            getFlowTextView().clearSelection();
        }
    }

    /**
     * 判断给定的点是否在屏幕下方一半区域内
     *
     * @param point 点
     * @return true 下半屏
     */
    private boolean isInLowerHalf(Point point) {
        if (point == null) {
            return false;
        }
        return point.y > DisplayUtils.getScreenHeight() / 2;
    }

    private void showTranslation(TransResultBean dict) {
        // The popup gets the chosen dictionary entry and the subclass's word text, which is null
        // unless getWordText is overridden.
        WordsBottomPopup wordsPopupView = new WordsBottomPopup(getContext(), dict, getWordText());
        // There is no shadow background, and isDestroyOnDismiss(true) makes each translation build
        // a fresh popup; onDismiss is the only callback that acts.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new PopupCallBack() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        clearTextSelection();
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }

                })
                .asCustom(wordsPopupView)
                .show();
    }
}
