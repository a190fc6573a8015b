/*
 * Bottom popup that pages through cloze questions in a ViewPager2, one ClozeAnwerPopFragment per
 * question. The pages are hosted by the activity's fragment manager and this popup's lifecycle.
 * onCreate builds the pager first and then registers on EventBus. A RecordChooseEvent is posted
 * for the start page and for each selected page. A ViewPagerSubjectEvent is posted when a drag
 * ends without settling, and this popup dismisses itself when it receives that event.
 * SubjectChooseEvent marks a question selected. onDestroy unregisters from EventBus.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.core.BottomPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.response.ExamQuestionResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.model.event.RecordChooseEvent;
import com.jalnorel.sbr.model.event.SubjectChooseEvent;
import com.jalnorel.sbr.model.event.ViewPagerSubjectEvent;
import com.jalnorel.sbr.ui.adapter.MainViewPageAdapter;
import com.jalnorel.sbr.ui.words.fragment.ClozeAnwerPopFragment;
import com.jalnorel.sbr.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc    完形填空答题弹窗
 */
public class ClozeAnswerPopup extends BottomPopupView {
    /**
     * The last ViewPager2 scroll state. It starts at 0, which is SCROLL_STATE_IDLE.
     */
    public int lastScrollState;
    /**
     * Drives the page count. Its first element's paper_class_id is sent with every record event.
     */
    public List<QuestionResponse> questions;
    /**
     * Passed unchanged to every fragment. The two-argument constructor leaves it null.
     */
    public List<ExamQuestionResponse> examQuestions;
    public ViewPager2 viewPager;
    public List<MyFragment> fragments;
    public MainViewPageAdapter pagerAdapter;

    public Context context;
    /**
     * Defaults to 4 from the shorter constructors and is forwarded to each fragment.
     */
    public int questionType;
    /**
     * Page shown first; the shorter constructors use 0. It must be a valid index into questions.
     */
    public int startIndex;


    public ClozeAnswerPopup(@NonNull Context context, List<QuestionResponse> questions) {
        this(context, questions, null, 4);
    }

    public ClozeAnswerPopup(@NonNull Context context, List<QuestionResponse> questions, List<ExamQuestionResponse> examQuestions, int questionType) {
        this(context, questions, examQuestions, questionType, 0);
    }

    public ClozeAnswerPopup(@NonNull Context context, List<QuestionResponse> questions, List<ExamQuestionResponse> examQuestions, int questionType, int startIndex) {
        super(context);
        this.context = context;
        this.questions = questions;
        this.examQuestions = examQuestions;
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
        // With no questions the pager gets no adapter and no record event is posted.
        if (Utils.isObjectEmpty(questions))
            return;

        int count = questions.size();

        for (int i = 0; i < count; i++) {
            QuestionResponse question = questions.get(i);
            // Each fragment gets its index, its question, the total count, the shared exam list,
            // the type and a false flag.
            fragments.add(ClozeAnwerPopFragment.newInstance(i, question, count, examQuestions, questionType,false));
        }

        // The popup's context must be a MyActivity; the cast throws otherwise.
        pagerAdapter = new MainViewPageAdapter(((MyActivity) context).getSupportFragmentManager(), getLifecycle(),fragments);
        viewPager.setAdapter(pagerAdapter);
        //防止拖动销毁
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                recordPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // 停止滑动且上一个状态不是惯性滑动时发出事件
                if (state == ViewPager2.SCROLL_STATE_IDLE && lastScrollState != ViewPager2.SCROLL_STATE_SETTLING) {

                    EventBus.getDefault().post(new ViewPagerSubjectEvent());
                }
                // Updated after the check so the next state is compared with the one before it.
                lastScrollState = state;
            }
        });

        // Jumps without animation so no scroll states are produced on open.
        viewPager.setCurrentItem(startIndex, false);

        // Records the start page explicitly, since the pager opens there without a user selection.
        postRecordChoose(startIndex);
    }

    private void recordPage(int position) {
        postRecordChoose(position);
    }

    private void postRecordChoose(int position) {
        /* 记录用户选择的题目 */
        EventBus.getDefault().post(new RecordChooseEvent(position, questions.get(0).paper_class_id));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choose(SubjectChooseEvent event) {
        // Ignored while the last page is showing. event.index is 1-based into questions, e.g.
        // index 1 marks questions.get(0).
        int thisIndex = viewPager.getCurrentItem();
        if (thisIndex != fragments.size() - 1) {
            QuestionResponse question = questions.get(event.index - 1);
            question.isSelect = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against unregistering when onCreate never reached register.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initPager();
        // Registered after initPager, so scroll events posted during pager setup are not received
        // by this popup.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseAnswerSheet(ViewPagerSubjectEvent event) {

        // The ViewPagerSubjectEvent this popup posts itself leads here, closing it.
        dismiss();
    }


}
