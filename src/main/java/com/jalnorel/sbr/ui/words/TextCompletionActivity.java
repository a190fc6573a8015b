/*
 * Runs a passage fill-in exercise on a ViewPager2, with one page for the passage and a last page
 * for the answers. initData reads a PaperClassResponse from the intent and requests its question
 * groups. setupPages then builds the fragment list from the response. initView starts a timer in
 * the title. The timer and the right-side buttons show only on the first page. The answer-card
 * button and any delivered ViewPagerEvent move the pager to a page.
 */
package com.jalnorel.sbr.ui.words;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.PaperClassResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.ViewPagerEvent;
import com.jalnorel.sbr.ui.adapter.MainViewPageAdapter;
import com.jalnorel.sbr.ui.dialog.CorrectErrorsPopup;
import com.jalnorel.sbr.ui.words.fragment.ReadingAnswerFragment;
import com.jalnorel.sbr.ui.words.fragment.ReadingSubjectFragment;
import com.jalnorel.sbr.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TextCompletionActivity extends MyActivity {
    @BindView(R.id.titleTime)
    Chronometer titleTime;
    @BindView(R.id.tvTitleNum)
    TextView tvTitleNum;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutRight)
    LinearLayout layoutRight;
    @BindView(R.id.viewPager)
    ViewPager2 mViewPager;

    /**
     * Read from the "intent_data" extra; requestQuestions uses its paper_id and paper_class_id.
     */
    private PaperClassResponse paperClass;
    private MainViewPageAdapter pagerAdapter;
    /**
     * Questions from the chosen passage group; the same list is passed to the answer page.
     */
    private List<QuestionResponse> questions;
    /**
     * Pages in display order: an optional passage page followed by the answer page.
     */
    private List<MyFragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_complention;
    }

    @Override
    public void initData() {
        // Both lists are created here, before the request, so setupPages can add to them when the
        // response arrives.
        questions = new ArrayList<>();
        fragments = new ArrayList<>();
        paperClass = (PaperClassResponse) getIntent().getSerializableExtra("intent_data");

        requestQuestions();
    }

    private void requestQuestions() {
        HttpSend.questions(this, paperClass.paper_id, paperClass.paper_class_id, new HttpCallback<HttpData<List<QuestionsResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<QuestionsResponse>> data) {
                super.onSucceed(data);
                // An empty or unsuccessful response builds no pages and only shows the server's
                // message.
                if (data.isSuccess() && !Utils.isObjectEmpty(data.getData())) {
                    setupPages(data);
                } else {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(getString(R.string.http_response_error));
            }
        });
    }

    private void setupPages(HttpData<List<QuestionsResponse>> data) {
        // 只取第一组带短文的题目
        for (int i = 0; i < data.getData().size(); i++) {
            QuestionsResponse response = data.getData().get(i);
            if (response.essay != null && !TextUtils.isEmpty(response.essay.question_essay_id)) {
                fragments.add(ReadingSubjectFragment.newInstance(response));
                questions.addAll(response.question);
                break;
            }
        }

        // The answer page is added even when no group has an essay; then it is the only page and
        // gets an empty question list.
        fragments.add(ReadingAnswerFragment.newInstance(questions));
        pagerAdapter = new MainViewPageAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Setting the limit to the page count keeps every page alive, so answers entered on one
        // page are not lost when the user swipes away.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // 计时和右侧按钮只在第一页显示
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Position 0 is the passage page only when an essay group was found; otherwise the
                // answer page also shows the timer.
                if (position == 0) {
                    titleTime.setVisibility(View.VISIBLE);
                    layoutRight.setVisibility(View.VISIBLE);
                } else {
                    titleTime.setVisibility(View.GONE);
                    layoutRight.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseIndex(ViewPagerEvent event) {
        // The check skips the event when unbind has already cleared the view field.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(event.position);
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("短文填空");
        // Using elapsedRealtime as the base makes the timer count from 0 when the screen opens.
        titleTime.setBase(SystemClock.elapsedRealtime());
        titleTime.start();
        tvTitleNum.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.ivCard)
    public void card() {
        // The last index is always the answer page, because setupPages appends it last.
        mViewPager.setCurrentItem(fragments.size() - 1);
    }

    @OnClick(R.id.tvTitleError)
    public void error() {
        // Opens a popup where the user can report an error in the questions.
        new XPopup.Builder(getContext()).asCustom(new CorrectErrorsPopup(getContext())).show();
    }
}
