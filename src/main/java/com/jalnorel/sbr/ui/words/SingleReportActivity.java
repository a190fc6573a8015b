/*
 * Shows a read-only review of a question list passed through the intent: one SingleReportFragment
 * page per question, no answer-sheet page, opened at a chosen index. The page callback keeps the
 * position label and questionId in step with the visible page, so the error-report popup targets
 * the question on screen. The card button is hidden, and both back and card close the screen.
 */
package com.jalnorel.sbr.ui.words;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.model.event.AnswerChooseEvent;
import com.jalnorel.sbr.model.event.ViewPagerEvent;
import com.jalnorel.sbr.ui.adapter.MainViewPageAdapter;
import com.jalnorel.sbr.ui.dialog.CorrectErrorsPopup;
import com.jalnorel.sbr.ui.words.fragment.SingleReportFragment;
import com.jalnorel.sbr.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleReportActivity extends MyActivity {
    @BindView(R.id.titleTime)
    public Chronometer titleTime;
    @BindView(R.id.tvTitleNum)
    public TextView tvTitleNum;
    @BindView(R.id.ivCard)
    public ImageView ivCard;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.layoutRight)
    public LinearLayout layoutRight;
    @BindView(R.id.viewPager)
    public ViewPager2 mViewPager;

    /**
     * 标题
     */
    public String title;
    /**
     * 试题列表
     */
    public List<QuestionResponse> questions;
    /**
     * currentIndex
     */
    public int currentIndex;
    /**
     * Fragment列表
     */
    public List<MyFragment> fragments;
    /**
     * 适配器
     */
    public MainViewPageAdapter adapter;
    /**
     * 题目id
     */
    public String questionId;

    public static void start(Context context, List<QuestionResponse> questions, String title) {
        // Opens the review at the first question.
        startWithIndex(context, questions, title, 0);
    }

    /**
     * 从指定位置进入
     */
    public static void startWithIndex(Context context, List<QuestionResponse> questions, String title, int index) {
        Intent intent = new Intent(context, SingleReportActivity.class);
        // The list travels as a Serializable extra, so both the list and its QuestionResponse
        // items must be serializable.
        intent.putExtra("intent_data", (Serializable) questions);
        intent.putExtra("intent_TITLE", title);
        intent.putExtra("intent_num", index);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_choice;
    }

    @Override
    public void initView() {
        // The chronometer base is set to now, so once setupViewPager starts it, it counts from
        // screen creation; it stays hidden.
        titleTime.setBase(SystemClock.elapsedRealtime());
        titleTime.setVisibility(View.GONE);

        ivCard.setVisibility(View.GONE);
        titleTime.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        this.fragments = new ArrayList<>();
        this.title = getIntent().getStringExtra("intent_TITLE");
        this.currentIndex = getIntent().getIntExtra("intent_num", 0);

        this.tvTitle.setText(title);

        this.questions = (List<QuestionResponse>) getIntent().getSerializableExtra("intent_data");
        // With no questions, the method returns before any adapter is set, leaving the pager
        // empty.
        if (Utils.isCollectionEmpty(questions)) return;
        for (int i = 0; i < questions.size(); i++) {
            QuestionResponse questionResponse = questions.get(i);
            fragments.add(SingleReportFragment.newInstance(i, questions.size(), questionResponse));
        }

        setupViewPager();
    }

    /**
     * 初始化ViewPage
     */
    private void setupViewPager() {
        layoutRight.setVisibility(View.VISIBLE);
        titleTime.start();
        adapter = new MainViewPageAdapter(getSupportFragmentManager(),
                getLifecycle(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Seeds questionId for the first page; the setCurrentItem call below updates it through
        // the callback when the start index is not 0.
        this.questionId = questions.get(0).question_id;
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Every page is a question here, so the total is the full page count. For example,
                // 5 questions at position 2 show 3/5.
                int size = fragments.size();
                tvTitleNum.setText((position + 1) + "/" + size);
                questionId = questions.get(position).question_id;
            }
        });
        // Called after registering the callback so the label and questionId follow the requested
        // start page; false skips the scroll animation.
        mViewPager.setCurrentItem(currentIndex, false);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.ivCard)
    public void card() {
        finish();
    }

    @OnClick(R.id.tvTitleError)
    public void error() {
        new XPopup.Builder(getContext())
                .asCustom(new CorrectErrorsPopup(getContext(), questionId))
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseIndex(ViewPagerEvent event) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(event.position, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choose(AnswerChooseEvent event) {
        int index = mViewPager.getCurrentItem();
        // There is no sheet page here, so this check stops at the last question instead.
        // event.index is one-based, so an index of 1 marks questions.get(0).
        if (index != fragments.size() - 1) { // 答题卡不能越界
            mViewPager.setCurrentItem(index + 1);
            int questionIndex = event.index - 1;
            questions.get(questionIndex).isSelect = true;
        }
    }
}
