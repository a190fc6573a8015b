/*
 * Shows a reading passage with numbered question marks above a draggable pager of answer pages,
 * one page per question, and keeps the two in step. initData reads the question set from the
 * arguments, records which questions have a mark in the essay (essaySigns) and which are already
 * answered (blueSigns), fills the text views, and then builds the pager. Swiping a page, tapping a
 * mark in the text, or receiving an EventBus event all lead to selectPage or scrollToPage. These
 * highlight the question's mark and scroll the passage so the mark stays visible above the drag
 * split. Events are ignored unless their paper_class_id matches the one taken from the first
 * question.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.Padding;
import com.qw.curtain.lib.shape.RoundShape;
import com.jalnorel.base.BaseFragmentAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.response.ExamQuestionResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.http.response.SignBean;
import com.jalnorel.sbr.model.event.ExamReadViewPagerEvent;
import com.jalnorel.sbr.model.event.GuideViewEvent;
import com.jalnorel.sbr.model.event.ImageChooseEvent;
import com.jalnorel.sbr.model.event.ReadingIndexEvent;
import com.jalnorel.sbr.model.event.RecordChooseEvent;
import com.jalnorel.sbr.model.event.SubjectChooseEvent;
import com.jalnorel.sbr.model.event.ViewPagerEvent;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.PhotoSelectUtils;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.DragView;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingSubjectFragment extends BaseTranslateFragment {
    /**
     * Pairs of question index and essay mark for every question whose essay_mark is non-empty.
     * Taps on the text are mapped back to pager pages through this list, and an empty list turns
     * scrolling off entirely.
     */
    public List<SignBean> essaySigns = new ArrayList<>();
    /**
     * Subset of the marks whose questions have an answer, passed to tvContent for its blue
     * highlighting. readingIndex adds to it, and never adds the same index twice.
     */
    public List<SignBean> blueSigns = new ArrayList<>();
    public QuestionsResponse questionsResponse;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.tvContent)
    public TextSpannerView tvContent;
    @BindView(R.id.flowTextView)
    public FlowLayoutTextView flowTextView;
    @BindView(R.id.ivCollect)
    public ImageView ivCollect;
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.tv_subject)
    public TextView tv_subject;
    @BindView(R.id.viewPager)
    public ViewPager mDrawViewPager;
    @BindView(R.id.dragView)
    public DragView mDragView;
    public List<QuestionResponse> questions;
    public List<ExamQuestionResponse> examQuestions;
    public List<MyFragment> fragments;
    /**
     * currentIndex is updated by RecordChooseEvent and SubjectChooseEvent, and subject() jumps to
     * it.
     */
    public int questionType, currentIndex;
    public boolean fromIntent;
    public int splitHeight; // 拖拽试图高度
    public int lastScrollY; //上次纵坐标
    public String essayContent; //文章内容

    public String questionId, paperQuestionId, paperClassId, paperId;  //题目ID，试卷题目ID，班级试卷ID，试卷ID

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reading_subject;
    }

    /**
     * Highlights tv_subject with a rounded cut-out and an overlay layout. Back press does not
     * close it; tapping rl_layout dismisses it and posts a GuideViewEvent.
     */
    private void showGuide() {
        Curtain curtain = new Curtain(getAttachActivity());
        curtain.with(tv_subject)//设置要突出显示的控件
                .withShape(tv_subject, new RoundShape(DisplayUtils.dpToPx(14.0F)))//设置闭合区域图形样式
                .withPadding(tv_subject, Padding.all(10))//设置闭合区域内边距
                .setTopView(R.layout.view_guide_1)//添加提示布局
                .setCancelBackPressed(false)
                .addOnTopViewClickListener(R.id.rl_layout, (view, guide) -> {
                    guide.dismissGuide();
                    EventBus.getDefault().post(new GuideViewEvent());
                }).show();

    }

    /**
     * Builds one answer page per question and hands each page the question's index, the total
     * count, the exam list, the type and fromIntent. Nothing is built when questions is empty.
     */
    private void setupAdapter() {
        if (Utils.isObjectEmpty(questions)) return;
        int count = questions.size();
        fragments = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            fragments.add(ClozeAnwerPopFragment.newInstance(i, questions.get(i), count, examQuestions, questionType, fromIntent));
        }
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(this);
        for (int i = 0; i < fragments.size(); i++) {
            adapter.addFragment(fragments.get(i));
        }
        adapter.setLazyMode(true);
        mDrawViewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive. scrollToPage reads essay marks
        // from pages that are not currently shown, so all of them must stay available.
        mDrawViewPager.setOffscreenPageLimit(fragments.size());
        mDrawViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                scrollToPageAnimated(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs once after the pager's first layout and selects the first question's mark without
        // animation. With smoothScroll false, only the highlight is set. The listener removes
        // itself so that later layouts do not keep resetting to page 0.
        mDrawViewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollToPage(0, false);
                        mDrawViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * Defaults to type 4 with no exam list and fromIntent false.
     */
    public static ReadingSubjectFragment newInstance(QuestionsResponse questions) {
        return ReadingSubjectFragment.newInstanceWithList(questions, null, 4);
    }

    public static ReadingSubjectFragment newInstanceWithList(QuestionsResponse questions, List<ExamQuestionResponse> list, int type) {
        return ReadingSubjectFragment.newInstanceWithArgs(questions, list, type, false);
    }

    public static ReadingSubjectFragment newInstanceWithType(QuestionsResponse questions, int fragmentType, boolean fromIntent) {
        return ReadingSubjectFragment.newInstanceWithArgs(questions, null, fragmentType, fromIntent);
    }

    /**
     * The bundle keys written here must match the ones read back in initData and initListener.
     */
    public static ReadingSubjectFragment newInstanceWithArgs(QuestionsResponse questions, List<ExamQuestionResponse> list, int type, boolean fromIntent) {
        ReadingSubjectFragment fragment = new ReadingSubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_data", questions);
        bundle.putInt("INTENT_QUESTION_TYPE", type);
        bundle.putSerializable("intent_data_list", (Serializable) list);
        bundle.putBoolean("intent_boolean", fromIntent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.ivCollect)
    public void collect() {
        // Toggles the first question's paper and question ids that initData stored. Both stay null
        // when the passage has no essay text.
        toggleError(paperQuestionId, questionId);
    }

    @OnClick(R.id.tv_subject)
    public void subject() {
        selectPage(currentIndex);
    }

    @OnClick(R.id.ivShare)
    public void share() {
        showSharePopup(paperId);
    }

    @Override
    public void initData() {
        questionsResponse = (QuestionsResponse) getSerializable("intent_data");
        // fromIntent is assigned in initListener, so this reads whatever value it holds when
        // initData runs.
        if (!fromIntent) examQuestions = (List<ExamQuestionResponse>) getSerializable("intent_data_list");
        questionType = getInt("INTENT_QUESTION_TYPE", 0);
        if (questionsResponse == null) return;
        questions = questionsResponse.question;
        // The ids and text fields are filled only when there is essay text; otherwise the pager is
        // still built, but no marks exist.
        if (questionsResponse.essay != null && !TextUtils.isEmpty(questionsResponse.essay.content)) {
            paperQuestionId = questions.get(0).paper_question_id;
            questionId = questions.get(0).question_id;
            paperClassId = questions.get(0).paper_class_id;
            paperId = questions.get(0).paper_id;
            //记录文章中各题目的标记
            for (int i = 0; i < questions.size(); i++) {
                QuestionResponse question = questions.get(i);
                if (!TextUtils.isEmpty(question.essay_mark)) {
                    essaySigns.add(new SignBean(i, question.essay_mark));
                    if (question.user_answer != null && !TextUtils.isEmpty(question.user_answer.user_answer)) {
                        //存在回答
                        blueSigns.add(new SignBean(i, question.essay_mark));
                    }
                }
            }
            tvContent.setSign(essaySigns);
            tvContent.setBlueIndex(blueSigns);
            essayContent = questionsResponse.essay.content;
            tvContent.setText(essayContent);
            // The flow view gets the formatted copy of the essay, while tvContent gets the raw
            // content.
            setFlowText(StringUtils.formatText(questionsResponse.essay.content).toString());
        }
        setupAdapter();
    }

    private void scrollToPageAnimated(int position) {
        scrollToPage(position, true);
    }

    /**
     * Looks up the page's essay mark, has tvContent select it, and uses the returned point to
     * decide whether to scroll. The scroll happens when the mark lies above the current scroll
     * position or below the split height. It also happens when the mark sits within dpToPx(30) of
     * the split. The target keeps the mark dpToPx(70) below where the split begins.
     */
    private void scrollToPage(int position, boolean smoothScroll) {
        if (Utils.isCollectionEmpty(essaySigns)) return;
        ClozeAnwerPopFragment fragment = (ClozeAnwerPopFragment) fragments.get(position);
        if (fragment != null) {
            String essayMark = fragment.getEssayMark();
            Point point = tvContent.selectSign(essayMark);
            if (smoothScroll && point != null) {
                splitHeight = mDragView.getSplitHeight();
                int currentY = point.y - lastScrollY;
                LogUtils.error("mSplitHeight: " + splitHeight + ", Y: " + point.y + ",currentY: " + currentY + ",lastY: " + lastScrollY);
                // Example, taking dpToPx(30) as 90 and dpToPx(70) as 210: with point.y 800,
                // lastScrollY 300 and splitHeight 600, currentY is 500. That is inside the range
                // and 100 px clear of the split, so there is no scroll. If point.y were 880,
                // currentY would be 580, only 20 px from the split, and the view would scroll to
                // 880 - 600 + 210 = 490.
                if (currentY > splitHeight || currentY < 0) {
                    nestedScrollView.smoothScrollTo(0, point.y - splitHeight + DisplayUtils.dpToPx(70.0F));
                } else {
                    if (splitHeight - currentY < DisplayUtils.dpToPx(30.0F)) {
                        nestedScrollView.smoothScrollTo(0, point.y - splitHeight + DisplayUtils.dpToPx(70.0F));
                    }
                }
            }
        }
    }

    @Override
    public void onIndexSelected(String mark, Point point) {
        super.onIndexSelected(mark, point);
        // An unknown mark leaves position at 0, so the first page is selected.
        int position = 0;
        for (int i = 0; i < essaySigns.size(); i++) {
            SignBean bean = essaySigns.get(i);
            if (mark.equals(bean.essay_mark)) {
                position = bean.position;
                break;
            }
        }
        selectPage(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readingIndex(ReadingIndexEvent event) {
        int position = event.position;
        if (!event.paper_class_id.equals(paperClassId)) return;
        if (!Utils.isCollectionEmpty(essaySigns)) {
            // event.position counts from 1 and is converted to an index, clamped at 0. For
            // example, 3 becomes 2, and 0 or 1 become 0.
            position = Math.max(position - 1, 0);
            if (!Utils.isCollectionEmpty(blueSigns)) {
                for (SignBean bean : blueSigns) {
                    // An index that is already blue means nothing has changed, so the text is not
                    // refreshed.
                    if (bean.position == position) return;
                }
            }
            blueSigns.add(new SignBean(position, questions.get(position).essay_mark));
            tvContent.setBlueIndex(blueSigns);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recordChoose(RecordChooseEvent event) {
        if (!event.paper_class_id.equals(paperClassId)) return;
        currentIndex = event.position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choose(SubjectChooseEvent event) {
        if (!event.paper_class_id.equals(paperClassId)) return;
        // event.index counts from 1, so index 2 makes currentIndex 1 and stores the chosen option
        // on the second question.
        if (event.index <= questions.size())
            currentIndex = event.index - 1;
        questions.get(event.index - 1).selectIndex = event.position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseIndex(ViewPagerEvent event) {
        selectPage(event.position);
    }

    /**
     * Forwards the request code so the result can be told apart by whoever handles the activity
     * result.
     */
    private void pickImage(int requestCode) {
        PhotoSelectUtils.selectImage(getAttachActivity(), requestCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imageChoose(ImageChooseEvent event) {
        pickImage(event.requestCode);
    }

    @Override
    public ImageView getCollectView() {
        return ivCollect;
    }

    @Override
    public FlowLayoutTextView getFlowTextView() {
        return flowTextView;
    }

    @Override
    public ViewGroup getContainer() {
        return layout;
    }

    /**
     * Returns the first question's id, so the first entry of the question list must exist whenever
     * this is called.
     */
    @Override
    public String getWordText() {
        return questionsResponse.question.get(0).question_id;
    }

    @Override
    public TextSpannerView getTextSpanner() {
        return tvContent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void viewPagerEvent(ExamReadViewPagerEvent event) {
        if (!event.paper_class_id.equals(paperClassId)) return;
        selectPage(event.childPosition);
        mDrawViewPager.setCurrentItem(event.childPosition);
    }

    /**
     * Scrolls the passage first and then moves the pager. Because setCurrentItem fires
     * onPageSelected for a new page, the scroll can run a second time with the same position.
     */
    private void selectPage(int position) {
        scrollToPageAnimated(position);
        mDrawViewPager.setCurrentItem(position);
    }

    @Override
    public void initListener() {
        super.initListener();
        // fromIntent is read here, and initData checks it before loading the exam list.
        fromIntent = getBoolean("intent_boolean");
        if (!fromIntent) {
            UserManager.getInstance().isLogin();
        }
        // Keeps splitHeight current while the drag view is moved. scrollToPage also re-reads it
        // from mDragView before using it.
        mDragView.setOnDrawScrollListener(height -> splitHeight = height);
        mDragView.setOnSingleClickListener(() -> {
            // A single tap clears any text selection, but only when an essay has been loaded.
            if (TextUtils.isEmpty(essayContent)) return;
            clearTextSelection();
        });
        // Records the scroll offset that scrollToPage subtracts from a mark's y position to find
        // where the mark sits on screen.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            lastScrollY = scrollY;
        });
    }
}
