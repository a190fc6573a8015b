/*
 * Shows a fixed English reading passage whose numbered blanks are marked by spaced digits. It
 * hands the same passage to the text span view and to the base class's flow text. The base class
 * reaches the collect icon, flow view and span view through the three getters. A tap on the
 * subject label or a text selection opens a ClozeAnswerPopup through XPopup.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.graphics.Point;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.ui.dialog.ClozeAnswerPopup;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;

public class ClozeTestFragment extends BaseTranslateFragment {

    @BindView(R.id.tvContent)
    public TextSpannerView tvContent;
    @BindView(R.id.flowTextView)
    public FlowLayoutTextView flowTextView;
    @BindView(R.id.ivCollect)
    public ImageView ivCollect;

    /**
     * Each label is its id from blankIds with one space on each side, the same text that sits
     * inside the passage's double-spaced markers such as "  1  "; the two arrays line up by
     * position.
     */
    public String[] blankLabels = new String[]{" 1 ", " 2 ", " 3 ", " 4 ", " 5 ", " 6 ", " 11 "};
    public String[] blankIds = new String[]{"1", "2", "3", "4", "5", "6", "11"};
    /**
     * The numbers in the passage are the blank markers, not part of the prose.
     */
    public String passage = "The  1  tax will apply to regular and diet sodas, as well as other drinks with adder sugar, such as Gatorade and iced teas.  2  It's expected to raise $410 million over the next five years, most of which will go toward funding a universal pre-kindergarten program for the city.\n" +
            "\n" +
            "While the city council vote was met with applause inside the council room,  3  opponents to the measure, including soda lobbyists, made sharp criticisms and a promise to challenge the tax in court.\n" +
            "\n" +
            "\"The tax passed today unfairly singles out beverages — including low —and no-calorie choices,\" said Lauren Kane,  4  spokeswoman for the American Beverage Association. \"But most importantly, it is against the law. So we will side with the majority of the people of Philadelphia who oppose this tax and take legal action to stop it.\"\n" +
            "\n" +
            "An industry-backed anti-tax campaign has spent at least $4 million on advertisements.  5  The ads criticized the measure, characterizing it as a \"grocery tax\".\n" +
            "\n" +
            "Public health groups applauded the approved tax as step toward fixing certain lasting health issues that plague Americans. \"The move to recapture a small part of the profits from an industry that pushed a product that contributes to diabetes,  6  obesity and heart disease in poorer communities in order to reinvest in those communities  11  will sure be inspirational to many other places,\" said Jim Krieger, executive director of Healthy Food America. \"indeed, we are already hearing from some of them. It's not 'just Berkeley' anymore.\"";

    public static ClozeTestFragment newInstance() {
        return new ClozeTestFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloze_test;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The passage is set on the view first and then passed to setFlowText unchanged.
        tvContent.setText(passage);
        setFlowText(passage);
    }

    /**
     * The base class gets the collect icon through this getter.
     */
    @Override
    public ImageView getCollectView() {
        return ivCollect;
    }

    @Override
    public FlowLayoutTextView getFlowTextView() {
        return flowTextView;
    }

    @Override
    public TextSpannerView getTextSpanner() {
        return tvContent;
    }

    @OnClick({R.id.ivCollect})
    public void collect() {
        toggleError("", "");
    }

    @OnClick({R.id.ivShare})
    public void share() {
        showSharePopup("");
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @OnClick({R.id.tv_subject})
    public void subject() {
        // Builds and shows a new popup on each tap; no question data is passed in.
        new XPopup.Builder(getContext())
                .asCustom(new ClozeAnswerPopup(getContext(), null))
                .show();
    }

    @Override
    public void onTextSelected(String word, Point point) {
        // The base selection handling runs first, then the same popup opens as for the subject
        // tap.
        super.onTextSelected(word, point);
        new XPopup.Builder(getContext())
                .asCustom(new ClozeAnswerPopup(getContext(), null))
                .show();
    }
}
