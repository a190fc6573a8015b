/*
 * Runs a question session: it reads a paper from the launch intent, fetches either exam or
 * practice questions, builds one page per question plus a final answer-sheet page in a ViewPager2,
 * and submits the paper to open a report. The questions and fragments lists are shared state, and
 * both must be filled before showViewPager runs. The page callback keeps currentIndex and
 * questionId in step with the visible page. EventBus events from the pages move the pager, mark
 * questions as chosen and trigger submission. A countdown updates the title timer and the elapsed
 * value that is sent with the submission.
 */
package com.jalnorel.sbr.ui.words;

import android.content.Context;
import android.content.Intent;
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
import com.jalnorel.sbr.http.response.ExamQuestionResponse;
import com.jalnorel.sbr.http.response.PaperClassResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.http.response.SpecialResponse;
import com.jalnorel.sbr.http.response.SubmitQuestionResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.AnswerChooseEvent;
import com.jalnorel.sbr.model.event.AnswerSubmitEvent;
import com.jalnorel.sbr.model.event.SubmitSheetEvent;
import com.jalnorel.sbr.model.event.ViewPagerEvent;
import com.jalnorel.sbr.ui.adapter.MainViewPageAdapter;
import com.jalnorel.sbr.ui.dialog.CorrectErrorsPopup;
import com.jalnorel.sbr.ui.words.fragment.AnswerSheetFragment;
import com.jalnorel.sbr.ui.words.fragment.ExaminationSheetFragment;
import com.jalnorel.sbr.ui.words.fragment.SingleFragment;
import com.jalnorel.sbr.utils.CountDownUtils;
import com.jalnorel.sbr.utils.TimeUtils;
import com.jalnorel.sbr.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleChoiceActivity extends MyActivity implements CountDownUtils.OnCountDownListener {
    @BindView(R.id.titleTime)
    public Chronometer titleTime;
    @BindView(R.id.tvTitleNum)
    public TextView tvTitleNum;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.layoutRight)
    public LinearLayout layoutRight;
    @BindView(R.id.viewPager)
    public ViewPager2 mViewPager;

    /**
     * 题型id
     */
    public int questionType;
    /**
     * 是否是考试
     */
    public boolean isExam;
    /**
     * 时间
     */
    public long time;
    /**
     * 标题
     */
    public String title;
    /**
     * 试题列表
     */
    public List<QuestionResponse> questions;
    /**
     * Fragment列表
     */
    public List<MyFragment> fragments;
    /**
     * 适配器
     */
    public MainViewPageAdapter adapter;
    /**
     * 倒计时工具类
     */
    public CountDownUtils countDown;
    /**
     * paper_id
     */
    public String paperId;
    /**
     * paper_type_id
     */
    public String paperTypeId;
    /**
     * paper_class_id
     */
    public String paperClassId;
    /**
     * PaperClassResponse
     */
    public PaperClassResponse paperClass;
    /**
     * 题目id
     */
    public String questionId;
    /**
     * currentIndex
     */
    public int currentIndex = 0;

    /**
     * 直接进入方式
     */
    public static void start(Context context, PaperClassResponse item) {
        // Only intent_data is set here, so initData falls back to its defaults: practice mode and
        // a countdown starting from 0.
        Intent intent = new Intent(context, SingleChoiceActivity.class);
        intent.putExtra("intent_data", item);
        context.startActivity(intent);
    }

    /**
     * 根据类型进入方式
     */
    public static void startWithTitle(Context context, PaperClassResponse item, String type, String title) {
        // The title passed here is replaced in initData by the paper's name whenever item is
        // non-null; neither intent_type nor intent_time is set, so this path is also practice mode
        // with a zero start time.
        Intent intent = new Intent(context, SingleChoiceActivity.class);
        intent.putExtra("intent_data", item);
        intent.putExtra("paper_type", type);
        intent.putExtra("intent_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_choice;
    }

    @Override
    public void initView() {
        // The timer and the right-hand actions stay hidden until questions load and showViewPager
        // reveals the timer.
        titleTime.setVisibility(View.GONE);
        layoutRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Both lists start empty and are filled only by setQuestions after a request succeeds;
        // back() and interceptBackPressed rely on fragments being non-null before then.
        this.fragments = new ArrayList<>();
        this.questions = new ArrayList<>();
        this.title = getIntent().getStringExtra("intent_TITLE");
        this.isExam = getIntent().getBooleanExtra("intent_type", false);
        this.time = getIntent().getLongExtra("intent_time", 0L);
        // The countdown starts from the intent_time value (0 when absent) and reports to this
        // activity through onTick and onFinish.
        this.countDown = new CountDownUtils();
        this.countDown.startAt(time);
        this.countDown.setListener(this);

        // Paper fields override the intent title; without intent_data, paperId, paperTypeId and
        // paperClassId stay null and questionType stays 0.
        this.paperClass = (PaperClassResponse) getIntent().getSerializableExtra("intent_data");
        if (paperClass != null) {
            this.paperId = paperClass.paper_id;
            this.paperTypeId = paperClass.paper_type_id;
            this.paperClassId = paperClass.paper_class_id;
            this.questionType = paperClass.question_type_id;
            this.title = paperClass.name;
        }
        this.tvTitle.setText(title);
        // isExam picks which endpoint loads the questions; both paths end in setQuestions when
        // data arrives.
        if (isExam) { // 考试
            requestExamQuestions();
        } else { // 做题
            requestSpecialQuestions();
        }
    }


    /**
     * Builds pages from the questions list that is already loaded, giving every page the same
     * fetched ExamQuestionResponse list, then appends the sheet page that matches the mode.
     */
    private void requestQuestions() {
        HttpSend.getQuestion(getActivity(), paperId, new HttpCallback<HttpData<List<ExamQuestionResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<ExamQuestionResponse>> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    int size = questions.size();
                    for (int i = 0; i < size; i++) {
                        QuestionResponse questionResponse = questions.get(i);
                        fragments.add(SingleFragment.newInstance(i, size, questionResponse, data.getData(),
                                questionType, isExam));
                    }

                    if (isExam) {
                        fragments.add(ExaminationSheetFragment.newInstance(questions));
                    } else {
                        fragments.add(AnswerSheetFragment.newInstance(questions));
                    }

                    showViewPager();
                } else {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(e.getMessage());
            }
        });
    }

    /**
     * 初始化ViewPage
     */
    private void showViewPager() {
        // Shows the timer and keeps the right-hand actions hidden; the page-selected callback then
        // sets both per page.
        titleTime.setVisibility(View.VISIBLE);
        layoutRight.setVisibility(View.GONE);
        adapter = new MainViewPageAdapter(getSupportFragmentManager(),
                getLifecycle(), fragments);
        mViewPager.setAdapter(adapter);
        // Using the page count as the offscreen limit keeps every page attached instead of
        // recreating pages as the user swipes.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Needs a non-empty question list. Each question page sets it to its own question.
        this.questionId = questions.get(0).question_id;
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;
                // size is the number of question pages, because the answer sheet is always
                // appended last. For example, 10 questions give 11 pages: positions 0..9 show
                // 1/10..10/10, and position 10 shows the sheet.
                int size = fragments.size() - 1;
                if (position == size) { // 答题卡
                    tvTitle.setText("答题卡");
                    titleTime.setVisibility(View.GONE);
                    layoutRight.setVisibility(View.GONE);
                } else {
                    tvTitleNum.setText((position + 1) + "/" + size);
                    // Tracked so that the error-report popup targets the question on screen.
                    questionId = questions.get(position).question_id;
                    tvTitle.setText(title);
                    // The timer shows only when the activity was opened with a paper.
                    titleTime.setVisibility(paperClass != null ? View.VISIBLE : View.GONE);
                    layoutRight.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 普通试题请求
     */
    private void requestSpecialQuestions() {
        // When no paper type id came with the paper, the literal "6" is sent instead; the same
        // literal is passed to the practice report on submit.
        HttpSend.specialQuestions(this,
                TextUtils.isEmpty(paperTypeId) ? "6" : paperTypeId,
                paperId, new HttpCallback<HttpData<SpecialResponse>>(this) {
                    @Override
                    public void onSucceed(HttpData<SpecialResponse> data) {
                        super.onSucceed(data);
                        if (data.isSuccess()) {
                            // A success response with no question block, or with an empty question
                            // list, is handled like a failure and only shows the server message.
                            if (data.getData().question == null || Utils.isObjectEmpty(data.getData().question.question)) {
                                toast(data.getMessage());
                            } else {
                                // paperId is replaced by the first question's paper id, and
                                // questionType by the response's type, so pages are built with the
                                // server's values rather than the intent's.
                                paperId = data.getData().question.question.get(0).paper_id;
                                questionType = data.getData().question_type_id;
                                setQuestions(data.getData().question.question);
                            }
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

    /**
     * 考试试题请求
     */
    private void requestExamQuestions() {
        HttpSend.examQuestions(this, paperId, paperClassId,
                new HttpCallback<HttpData<List<QuestionsResponse>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<QuestionsResponse>> data) {
                        super.onSucceed(data);
                        if (data.isSuccess()) {
                            // With empty exam data, only the message is shown and no adapter is
                            // set, so the pager stays empty.
                            if (Utils.isObjectEmpty(data.getData())) {
                                toast(data.getMessage());
                            } else {
                                // Exam data arrives in groups; each group's questions are
                                // flattened in order into one list, so page numbering runs across
                                // all the groups.
                                List<QuestionResponse> list = new ArrayList<>();
                                for (QuestionsResponse response : data.getData()) {
                                    list.addAll(response.question);
                                }
                                setQuestions(list);
                            }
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

    /**
     * Appends the loaded questions, creates one page per question with its zero-based index and
     * the total count, and adds the answer sheet last; the page callback, back handling and card()
     * all depend on the sheet being the last page.
     */
    private void setQuestions(List<QuestionResponse> questions) {
        this.questions.addAll(questions);
        int size = this.questions.size();
        for (int i = 0; i < size; i++) {
            QuestionResponse questionResponse = this.questions.get(i);
            fragments.add(SingleFragment.newInstance(i, size, questionResponse, questionType, isExam));
        }

        if (isExam) {
            fragments.add(ExaminationSheetFragment.newInstance(this.questions));
        } else {
            fragments.add(AnswerSheetFragment.newInstance(this.questions));
        }

        showViewPager();
    }

    /**
     * Each tick is stored so that submit sends the latest value; the long is narrowed to int for
     * formatting.
     */
    @Override
    public void onTick(long time) {
        this.time = time;
        titleTime.setText(TimeUtils.formatDuration((int) time));
    }

    @Override
    public void onFinish() {

    }


    @Override
    public boolean interceptBackPressed() {
        // On the answer-sheet page, back steps to the last question and returns true. Anywhere
        // else, the base handling runs. Before loading, fragments.size() - 1 is -1, which never
        // equals currentIndex, so back behaves normally.
        if (currentIndex == fragments.size() - 1) {
            mViewPager.setCurrentItem(currentIndex - 1);
        } else {
            return super.interceptBackPressed();
        }
        return true;
    }

    @OnClick(R.id.ivBack)
    public void back() {
        // Follows the same rule as the system back press: leave the sheet for the last question,
        // otherwise close the screen.
        if (currentIndex == fragments.size() - 1) {
            mViewPager.setCurrentItem(currentIndex - 1);
        } else {
            finish();
        }
    }

    @OnClick(R.id.ivCard)
    public void card() {
        // Jumps straight to the answer sheet, the last page, without the scroll animation.
        mViewPager.setCurrentItem(fragments.size() - 1, false);
    }

    @OnClick(R.id.tvTitleError)
    public void error() {
        // Opens the error-report popup for questionId, the question on the most recently selected
        // page.
        new XPopup.Builder(getContext())
                .asCustom(new CorrectErrorsPopup(getContext(), questionId))
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseIndex(ViewPagerEvent event) {
        // The null check covers events delivered after the view binding has cleared mViewPager.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(event.position, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choose(AnswerChooseEvent event) {
        int index = mViewPager.getCurrentItem();
        // Advances one page after an answer unless the sheet is already showing. event.index is
        // used as one-based, so an index of 3 marks questions.get(2) as selected.
        if (index != fragments.size() - 1) { // 答题卡不能越界
            mViewPager.setCurrentItem(index + 1);
            int questionIndex = event.index - 1;
            questions.get(questionIndex).isSelect = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerSubmit(AnswerSubmitEvent event) {
        submit();
    }

    private void submit() {
        // The paper id comes from the first question and the elapsed value from the latest tick,
        // so this needs a non-empty questions list.
        HttpSend.submitQuestion(this, questions.get(0).paper_id, time + "",
                new HttpCallback<HttpData<SubmitQuestionResponse>>(this, true) {
                    @Override
                    public void onSucceed(HttpData<SubmitQuestionResponse> data) {
                        super.onSucceed(data);
                        if (data.isSuccess()) {
                            // Exam and practice submissions open different report screens keyed by
                            // the returned user_paper_id. On a non-success response, nothing
                            // further happens and this screen stays open.
                            if (isExam) {
                                ExamReportActivity.startWithPaperId(SingleChoiceActivity.this, data.getData().user_paper_id);
                            } else {
                                ExerciseReportActivity.start(SingleChoiceActivity.this, title,
                                        data.getData().user_paper_id, "6");
                            }
                            // SubmitSheetEvent is posted to other subscribers before this screen
                            // finishes.
                            EventBus.getDefault().post(new SubmitSheetEvent());
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is released after the base teardown; the null check covers a destroy that
        // happens before initData has run.
        if (countDown != null) {
            countDown.release();
        }
    }
}
