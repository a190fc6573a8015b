/*
 * Bottom popup that shows an answer report in a ViewPager2 using the cloze popup layout, one
 * ClozeAnwerReportPopFragment per reportQuestions entry. onCreate builds the pager and then
 * registers on EventBus. A SubjectChooseEvent advances to the next page and marks the matching
 * entry in questions as selected. onDestroy unregisters.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.core.BottomPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.model.event.SubjectChooseEvent;
import com.jalnorel.sbr.ui.adapter.MainViewPageAdapter;
import com.jalnorel.sbr.ui.words.fragment.ClozeAnwerReportPopFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc    完形填空答题报告弹窗
 */
public class ClozeAnswerReportPopup extends BottomPopupView {

    public List<QuestionResponse> questions;
    /**
     * Sets the page count. The two-argument constructor passes an empty list, which gives zero
     * pages.
     */
    public List<QuestionResponse> reportQuestions;
    public ViewPager2 viewPager;
    public List<MyFragment> fragments;
    public MainViewPageAdapter pagerAdapter;

    public Context context;
    public int questionType;
    public int startIndex;


    public ClozeAnswerReportPopup(@NonNull Context context, List<QuestionResponse> questions) {
        this(context, questions, new ArrayList<>(), 4);
    }

    public ClozeAnswerReportPopup(@NonNull Context context, List<QuestionResponse> questions, List<QuestionResponse> reportQuestions, int questionType) {
        this(context, questions, reportQuestions, questionType, 0);
    }

    public ClozeAnswerReportPopup(@NonNull Context context, List<QuestionResponse> questions, List<QuestionResponse> reportQuestions, int questionType, int startIndex) {
        super(context);
        this.context = context;
        this.questions = questions;
        this.reportQuestions = reportQuestions;
        this.questionType = questionType;
        this.startIndex = startIndex;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_cloze_answer;
    }

    private void initPager() {

        viewPager = findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        for (int i = 0; i < reportQuestions.size(); i++) {
            // Each fragment gets the whole report list plus its own index, rather than a single
            // question.
            fragments.add(ClozeAnwerReportPopFragment.newInstance(i, reportQuestions , questionType, false));
        }
        pagerAdapter = new MainViewPageAdapter(((MyActivity) context).getSupportFragmentManager(), getLifecycle(),fragments);
        viewPager.setAdapter(pagerAdapter);
        //防止拖动销毁
        viewPager.setOffscreenPageLimit(Math.max(fragments.size(), 1));
        // startIndex (0 from the shorter constructors) is applied without animation.
        viewPager.setCurrentItem(startIndex, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choose(SubjectChooseEvent event) {
        // On the last page nothing happens. Otherwise it moves forward one page with animation and
        // marks questions.get(event.index - 1), so index 1 marks the first question.
        int thisIndex = viewPager.getCurrentItem();
        if (thisIndex != fragments.size() - 1) {
            viewPager.setCurrentItem(thisIndex+1);
            QuestionResponse question = questions.get(event.index - 1);
            question.isSelect = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Avoids unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The pager is built before registering, so events only arrive once viewPager and
        // fragments exist.
        initPager();
        EventBus.getDefault().register(this);
    }


}
