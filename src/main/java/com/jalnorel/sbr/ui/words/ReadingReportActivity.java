/*
 * Shows the analysis of a reading question group from a finished exercise in a one-page ViewPager.
 * start passes the question group, the flat question list, a title and the question index to open;
 * initData takes the question, paper-question and paper ids from the group's first question, sets
 * the collect icon from the first question's error record, and builds a single
 * ReadingReportFragment given that index. The collect, correction and share buttons use those
 * stored ids, and an EventBus ViewPagerEvent moves the pager to a requested page.
 */
package com.jalnorel.sbr.ui.words;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.jalnorel.base.BaseFragmentAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.model.event.ViewPagerEvent;
import com.jalnorel.sbr.ui.dialog.CorrectErrorsPopup;
import com.jalnorel.sbr.ui.words.fragment.ReadingReportFragment;
import com.jalnorel.sbr.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingReportActivity extends BaseWordActivity {

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.layoutRight)
    public LinearLayout layoutRight;
    @BindView(R.id.ivCollect)
    public ImageView ivCollect;
    @BindView(R.id.ivShare)
    public ImageView ivShare;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.titleTime)
    public Chronometer titleTime;
    @BindView(R.id.tvTitleNum)
    public TextView tvTitleNum;
    @BindView(R.id.ivCard)
    public ImageView ivCard;

    public List<MyFragment> fragments;
    public List<QuestionResponse> questions;
    public QuestionsResponse questionsResponse;

    public String questionId,paperQuestionId,title,paperId;
    public int num;

    /**
     * Opens at the first question.
     */
    public static void start(Context context, QuestionsResponse questions, List<QuestionResponse> items,String title) {
        ReadingReportActivity.start(context,questions,items, title, 0);
    }

    public static void start(Context context, QuestionsResponse questions, List<QuestionResponse> items,String title, int num) {
        Intent intent = new Intent(context, ReadingReportActivity.class);
        // The list travels as a Serializable extra, so the passed list's implementation must be
        // serializable.
        intent.putExtra("intent_data_list", (Serializable) items);
        intent.putExtra("intent_TEST", questions);
        intent.putExtra("intent_TITLE", title);
        intent.putExtra("intent_num", num);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reading_subject;
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        questions = new ArrayList<>();
        title = getIntent().getStringExtra("intent_TITLE");
        num = getIntent().getIntExtra("intent_num", 0);
        tvTitle.setText(title);
        tvTitle.setVisibility(View.GONE);
        questionsResponse = (QuestionsResponse) getIntent().getSerializableExtra("intent_TEST");
        questions = (List<QuestionResponse>) getIntent().getSerializableExtra("intent_data_list");
        if (questionsResponse != null) {
            // The ids for collecting, correcting and sharing all come from the group's first
            // question, so the group must hold at least one question.
            questionId= questionsResponse.question.get(0).question_id;
            paperQuestionId= questionsResponse.question.get(0).paper_question_id;
            paperId= questionsResponse.question.get(0).paper_id;
            if (!Utils.isCollectionEmpty(questions)) {
                // A question counts as collected only when it has an error record with a non-empty
                // id; the icon is set from that immediately.
                isCollected = questions.get(0).user_error != null && !TextUtils.isEmpty(questions.get(0).user_error.user_error_id);
                ivCollect.setImageResource(isCollected ? R.drawable.chyf_sc : R.drawable.chyf_wsc);
                // One fragment gets the whole group and list plus num, so choosing a question
                // happens inside the fragment rather than by paging.
                fragments.add(ReadingReportFragment.newInstance(questionsResponse, questions, questions.get(0).question_type_id,num));
                initViewPager();
            }
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("阅读理解");
        // The base is set to now, so the timer that initViewPager starts counts from zero, though
        // it stays hidden here.
        titleTime.setBase(SystemClock.elapsedRealtime());
        tvTitleNum.setVisibility(View.GONE);
        titleTime.setVisibility(View.GONE);
        ivCard.setVisibility(View.GONE);
        ivCollect.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
    }

    private void initViewPager() {
        titleTime.start();
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(this);
        for (int i = 0; i < fragments.size(); i++) {
            adapter.addFragment(fragments.get(i));
        }
        mViewPager.setAdapter(adapter);
        // Keeping every page alive means none is rebuilt while paging; with one fragment the limit
        // is 1.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    @OnClick(R.id.btnBack)
    public void back(){
        finish();
    }

    @OnClick(R.id.ivCollect)
    public void collect() {
        // The base class toggles the collected state of the current question using these ids and
        // updates the icon from getCollectImage.
        toggleErrorCollection(paperQuestionId,questionId);
    }

    @OnClick(2131231517)
    public void error(){
        // The correction popup receives the first question's id from initData.
        new XPopup.Builder(getContext()).asCustom(new CorrectErrorsPopup(getContext(), questionId)).show();
    }

    @OnClick(R.id.ivShare)
    public void share(){
        showSharePopup(paperId);
    }

    /**
     * Gives the base class the icon view it updates after a collection toggle.
     */
    @Override
    public ImageView getCollectImage() {
        return ivCollect;
    }

    /**
     * Runs on the main thread because it changes the pager; the null check skips events that
     * arrive when the view isn't bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseIndex(ViewPagerEvent viewPagerEvent) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(viewPagerEvent.position);
        }
    }


}
