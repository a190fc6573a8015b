/*
 * Runs a timed cloze exercise. initData reads the paper class from the launching intent and
 * requests its question groups. When they arrive, populatePages builds a ViewPager2 with a reading
 * page followed by an answer page, and passes that page the collected questions. The chronometer
 * starts in initView. It and the right-hand title actions stay visible only while page 0 is
 * selected. Other code moves between pages through the card button, which jumps to the last page,
 * and through ViewPagerEvent posts on the main thread, which carry a page index.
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

public class ClozeTestActivity extends MyActivity {

    @BindView(R.id.titleTime) public Chronometer titleTime;
    @BindView(R.id.tvTitleNum) public TextView tvTitleNum;
    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.layoutRight) public LinearLayout layoutRight;
    @BindView(R.id.viewPager) public ViewPager2 mViewPager;
    /**
     * Pages in display order: at most one reading page, then the answer page, which is always
     * appended last and which card() relies on.
     */
    public List<MyFragment> fragments;
    /**
     * Questions of the single group chosen in populatePages; the list is handed to
     * ReadingAnswerFragment.newInstance.
     */
    public List<QuestionResponse> questions;
    public PaperClassResponse paperClass;
    public MainViewPageAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloze_test;
    }

    @Override
    public void initData() {
        questions = new ArrayList<>();
        fragments = new ArrayList<>();
        // The intent must carry a PaperClassResponse under "intent_data", because requestQuestions
        // reads paper_id and paper_class_id from it.
        paperClass = (PaperClassResponse) getIntent().getSerializableExtra("intent_data");

        requestQuestions();
    }

    @Override
    public void initView() {
        tvTitle.setText("完型填空");
        // Basing the chronometer on the current elapsedRealtime makes it count up from zero at
        // this moment.
        titleTime.setBase(SystemClock.elapsedRealtime());
        titleTime.start();
        tvTitleNum.setVisibility(View.GONE);
    }

    @OnClick({R.id.ivBack})
    public void back() {
        finish();
    }

    @OnClick(R.id.ivCard)
    public void card() {
        // Jumps to the answer page, which populatePages always appends last.
        mViewPager.setCurrentItem(fragments.size() - 1);
    }

    private void requestQuestions() {
        HttpSend.questions(this, paperClass.paper_id, paperClass.paper_class_id, new HttpCallback<HttpData<List<QuestionsResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<QuestionsResponse>> result) {
                super.onSucceed(result);
                // Pages are built only when the response is flagged successful and its data is
                // non-empty; otherwise the server's message is toasted and the pager stays without
                // an adapter.
                if (result.isSuccess() && !Utils.isObjectEmpty(result.getData())) {
                    handleQuestions(ClozeTestActivity.this, result);
                } else {
                    ClozeTestActivity.this.toast(result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ClozeTestActivity.this.toast(getString(R.string.http_response_error));
            }
        });
    }

    /**
     * Forwards the response to the instance method on the given activity.
     */
    private static void handleQuestions(ClozeTestActivity activity, HttpData<List<QuestionsResponse>> result) {
        activity.populatePages(result);
    }

    private void populatePages(HttpData<List<QuestionsResponse>> result) {
        // Only the first group that has an essay becomes the reading page
        for (int i = 0; i < result.getData().size(); i++) {
            QuestionsResponse group = result.getData().get(i);
            if (group.essay != null && !TextUtils.isEmpty(group.essay.question_essay_id)) {
                fragments.add(ReadingSubjectFragment.newInstance(group));
                questions.addAll(group.question);
                break;
            }
        }
        // The answer page is added whether or not the loop found an essay group. For groups [no
        // essay, essay A, essay B] the pages are [reading A, answer] and only A's questions are
        // used. With no essay group the answer page is the only page, at position 0.
        fragments.add(ReadingAnswerFragment.newInstance(questions));
        pagerAdapter = new MainViewPageAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page alive, so swiping back and forth does
        // not recreate fragments.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Timer and title actions are shown only on the reading page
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
    public void chooseIndex(ViewPagerEvent data) {
        // unbind sets mViewPager to null, so an event delivered after the bindings are cleared is
        // ignored rather than dereferencing null.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(data.position);
        }
    }

    @OnClick(R.id.tvTitleError)
    public void error() {
        // Opens CorrectErrorsPopup through an XPopup builder using this activity's context.
        new XPopup.Builder(getContext()).asCustom(new CorrectErrorsPopup(getContext())).show();
    }
}
