/*
 * Shows a reading-comprehension question set in a two-page ViewPager, with the question page first
 * and an answer sheet second, and submits the answers. initData picks where the questions come
 * from: a QuestionsResponse passed in the intent, an exam request or a special-practice request.
 * applyQuestions stores the first question's ids and calls loadQuestions, which fetches the paper
 * detail, builds both fragments and calls setupViewPager to start the timer. The navigation
 * handlers, the back handling and submit share currentPosition, fragments, questions and
 * elapsedTime. EventBus handlers let other screens switch pages, trigger submission or show the
 * guide again.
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

import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.shape.RoundShape;
import com.jalnorel.base.BaseFragmentAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.ExamQuestionResponse;
import com.jalnorel.sbr.http.response.PaperClassResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.http.response.SpecialResponse;
import com.jalnorel.sbr.http.response.SubmitQuestionResponse;
import com.jalnorel.sbr.http.response.UserErrorResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.AnswerSubmitEvent;
import com.jalnorel.sbr.model.event.GuideViewEvent;
import com.jalnorel.sbr.model.event.SubmitSheetEvent;
import com.jalnorel.sbr.model.event.ViewPagerEvent;
import com.jalnorel.sbr.model.event.ViewPagerSubjectEvent;
import com.jalnorel.sbr.ui.dialog.CorrectErrorsPopup;
import com.jalnorel.sbr.ui.words.fragment.AnswerSheetFragment;
import com.jalnorel.sbr.ui.words.fragment.ExaminationSheetFragment;
import com.jalnorel.sbr.ui.words.fragment.ReadingSubjectFragment;
import com.jalnorel.sbr.utils.CountDownUtils;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.TimeUtils;
import com.jalnorel.sbr.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Time spent is counted by CountDownUtils, whose onTick callback drives both the title chronometer
 * text and the duration sent on submit.
 */
public class ReadingSubjectActivity extends BaseWordActivity implements CountDownUtils.OnCountDownListener{

    @BindView(R.id.titleTime)
    Chronometer titleTime;
    @BindView(R.id.tvTitleNum)
    TextView tvTitleNum;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutRight)
    LinearLayout layoutRight;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    @BindView(R.id.ivCard)
    ImageView ivCard;

    /**
     * Filled by loadQuestions with the question page followed by the answer sheet, so the sheet
     * sits at the last index.
     */
    private List<MyFragment> fragments;
    /**
     * Collects every applied question; submit reads paper_id from its first entry, so it must not
     * be empty when submitting.
     */
    private List<QuestionResponse> questions;
    private CountDownUtils countDown;
    /**
     * Starts from the intent's intent_time (0 if absent) and is then replaced on every tick. It
     * seeds the chronometer base, the countdown start and the submitted duration.
     */
    private long elapsedTime;
    /**
     * Selected page index. back() and interceptBackPressed() compare it with fragments.size() - 1, which
     * is the answer sheet.
     */
    private int currentPosition;
    /**
     * Ids of the first question in the applied set, used by collect() and error(); they stay null
     * until applyQuestions accepts a non-empty list.
     */
    private String questionId, paperQuestionId;
    private String paperId, paperTypeId, paperClassId; //试卷ID
    private PaperClassResponse paperClass;
    private String title;
    private QuestionsResponse questionsResponse;
    private String examType;
    private int questionTypeId;//专项题型ID
    private boolean isExam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reading_subject;
    }

    @Override
    protected void initView() {
        // The fixed heading is set but hidden at once; initData later replaces the text with the
        // paper title.
        tvTitle.setText("阅读理解");
        tvTitleNum.setVisibility(View.GONE);

        layoutRight.setVisibility(View.GONE);
        ivCollect.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        isExam = getIntent().getBooleanExtra("intent_type", false);

        // The guide is offered only outside exam mode and only while the stored flag is unset;
        // showGuide sets that flag.
        if (!isExam && !UserManager.getInstance().isShowGuide2())
            showGuide();
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        questions = new ArrayList<>();
        title = getIntent().getStringExtra("intent_TITLE");
        examType = getIntent().getStringExtra("intent_type");
        paperClass = (PaperClassResponse) getIntent().getSerializableExtra("intent_data");
        questionsResponse = (QuestionsResponse) getIntent().getSerializableExtra("intent_data_list");
        elapsedTime = getIntent().getLongExtra("intent_time", 0);
        countDown = new CountDownUtils();
        countDown.setListener(this);
        // Without a paper class the ids stay null, the timer is hidden and the title comes only
        // from intent_TITLE.
        if (paperClass != null){
            paperId = paperClass.paper_id;
            paperTypeId = paperClass.paper_type_id;
            paperClassId = paperClass.paper_class_id;
            questionTypeId = paperClass.question_type_id;
            title = paperClass.name;
        }else {
            titleTime.setVisibility(View.GONE);
        }
        tvTitle.setText(title);

        // Setting the base to now minus elapsedTime makes the chronometer resume from the time
        // already spent. For example, 90000 passed in puts the base 90000 ms, or 90 seconds, in
        // the past.
        titleTime.setBase(SystemClock.elapsedRealtime() - elapsedTime);
        // Priority: a preloaded set from intent_data_list, then an exam request, then a
        // special-practice request.
        if (questionsResponse != null){
            applyQuestions(questionsResponse);
        }else if (isExam){
            loadExamQuestions();
        }else {
            loadSpecialQuestions();
        }
    }

    private void loadSpecialQuestions() {
        // Falls back to the intent's type string when the paper class supplied no type id.
        HttpSend.specialQuestions(this, TextUtils.isEmpty(paperTypeId) ? examType : paperTypeId, paperId, new HttpCallback<HttpData<SpecialResponse>>(this) {
            @Override
            public void onSucceed(HttpData<SpecialResponse> data) {
                super.onSucceed(data);
                // Only a non-empty question list is used; otherwise the server message is toasted
                // and the pager is never built.
                if (data.isSuccess() && data.getData().question != null && !Utils.isObjectEmpty(data.getData().question.question)) {
                    // paperId and questionTypeId are overwritten from the response, so
                    // loadQuestions and share() then use the server's paper.
                    paperId = data.getData().question.question.get(0).paper_id;
                    questionTypeId = data.getData().question_type_id;
                    UserErrorResponse userError = data.getData().question.question.get(0).user_error;
                    // A question counts as collected when it carries a user error record with a
                    // non-empty id; the icon is switched to match.
                    isCollected = (userError != null && !TextUtils.isEmpty(userError.user_error_id));
                    ivCollect.setImageResource(isCollected ? R.drawable.chyf_sc: R.drawable.chyf_wsc);
                    applyQuestions(data.getData().question);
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

    private void loadExamQuestions() {
        HttpSend.examQuestions(this, paperId, paperClassId, new HttpCallback<HttpData<List<QuestionsResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<QuestionsResponse>> data) {
                super.onSucceed(data);
                if (data.isSuccess() && !Utils.isObjectEmpty(data.getData())) {
                    // Only the first QuestionsResponse in the returned list is shown.
                    applyQuestions(data.getData().get(0));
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

    private void showGuide(){
        // Spotlights ivCard through a rounded cutout of 10 dp under the guide layout. A back press
        // cannot dismiss it; only a tap on rl_layout does.
        Curtain curtain = new Curtain(getActivity());
        curtain.with(ivCard)
                .withShape(ivCard, new RoundShape(DisplayUtils.dpToPx(10)))
                .setTopView(R.layout.view_guide_2)
                .setCancelBackPressed(false)
                .addOnTopViewClickListener(R.id.rl_layout, (view, guide) -> guide.dismissGuide())
                .show();
        UserManager.getInstance().setShowGuide2(true);
    }

    private void applyQuestions(QuestionsResponse response) {
        // An empty list is ignored, which leaves the ids null and the pager unbuilt.
        if (!Utils.isObjectEmpty(response.question)) {
            questionsResponse = response;
            questionId = response.question.get(0).question_id;
            paperQuestionId = response.question.get(0).paper_question_id;
            // addAll appends, so a second call adds to the earlier questions instead of replacing
            // them.
            questions.addAll(response.question);
            loadQuestions();
        }
    }

    private void loadQuestions() {
        // Fetches by paperId, which by now comes from the paper class or from the special-practice
        // response.
        HttpSend.getQuestion(getActivity(), paperId, new HttpCallback<HttpData<List<ExamQuestionResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<ExamQuestionResponse>> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    // The question page gets the whole set plus the fetched detail. The sheet
                    // added after it is ExaminationSheetFragment in exam mode and
                    // AnswerSheetFragment otherwise.
                    fragments.add(ReadingSubjectFragment.newInstanceWithList(questionsResponse, data.getData(), questionTypeId));
                    if (isExam)
                        fragments.add(ExaminationSheetFragment.newInstance(questions));
                    else
                        fragments.add(AnswerSheetFragment.newInstance(questions));
                    setupViewPager();
                }else {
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



    private void setupViewPager() {
        titleTime.setVisibility(paperClass == null ? View.GONE : View.VISIBLE);
        layoutRight.setVisibility(View.VISIBLE);
        // Starts counting from elapsedTime, so the ticks continue from the value passed in.
        countDown.startAt(elapsedTime);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter<>(this);
        for (int i = 0; i < fragments.size(); i++) {
            adapter.addFragment(fragments.get(i));
        }
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive, so the answer sheet keeps its
        // state while the user goes back to the question.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Page 0 is the question page: it shows the timer (only with a paper class) and
                // the right-hand actions. Any other page is titled as the answer sheet and hides
                // both.
                if (position == 0) {
                    titleTime.setVisibility(paperClass == null ? View.GONE : View.VISIBLE);
                    layoutRight.setVisibility(View.VISIBLE);
                    tvTitle.setText(title);
                    tvTitle.setVisibility(View.GONE);
                } else {
                    titleTime.setVisibility(View.GONE);
                    layoutRight.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("答题卡");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean interceptBackPressed() {
        // On the answer sheet, a back press moves one page back and is consumed; with two pages,
        // position 1 goes to 0. On other pages the default handling applies.
        if (currentPosition == fragments.size() - 1) {
            mViewPager.setCurrentItem(currentPosition - 1);
            return true;
        } else {
            return super.interceptBackPressed();
        }
    }

    @OnClick(R.id.ivBack)
    public void back() {
        // 在答题卡页时返回题目页
        if (currentPosition == fragments.size() - 1) {
            mViewPager.setCurrentItem(currentPosition - 1);
        } else {
            // On any page but the answer sheet, the back button closes the activity.
            finish();
        }
    }

    @OnClick(R.id.ivCard)
    public void card() {
        // Jumps to the last page, which is the answer sheet.
        mViewPager.setCurrentItem(fragments.size() - 1);
    }

    @OnClick(R.id.ivCollect)
    public void collect() {
        // Passes the first question's ids, which are null until questions have loaded.
        toggleErrorCollection(paperQuestionId, questionId);
    }

    @OnClick(R.id.ivShare)
    public void share() {
        showSharePopup(paperId);
    }

    @OnClick(R.id.tvTitleError)
    public void error() {
        new XPopup.Builder(getContext())
                .asCustom(new CorrectErrorsPopup(getContext(), questionId))
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseIndex(ViewPagerEvent ev) {
        // The check skips the call once unbind has set mViewPager to null.
        if (mViewPager != null) mViewPager.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseAnswerSheet(ViewPagerSubjectEvent ev) {
        // Index 1 is the answer sheet while the pager holds its two pages.
        if (mViewPager != null) mViewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerSubmit(AnswerSubmitEvent ev) {
        submit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideView(GuideViewEvent ev) {
        showGuide();
    }

    private void submit() {
        // Sends the first question's paper id and elapsedTime as a decimal string. If questions is
        // empty, get(0) throws IndexOutOfBoundsException.
        HttpSend.submitQuestion(this, questions.get(0).paper_id, elapsedTime + "", new HttpCallback<HttpData<SubmitQuestionResponse>>(this, true) {
            @Override
            public void onSucceed(HttpData<SubmitQuestionResponse> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    // In exam mode this opens the exam report for the returned user paper id;
                    // otherwise it opens the exercise report with the title.
                    if (isExam) {
                        ExamReportActivity.startWithPaperId(ReadingSubjectActivity.this, data.getData().user_paper_id);
                    }
                    else {
                        ExerciseReportActivity.start(ReadingSubjectActivity.this, title, data.getData().user_paper_id, "5");
                    }
                    // SubmitSheetEvent is posted before finish() so subscribers learn of the
                    // submission. A response that is not successful leaves the screen open with no
                    // message.
                    EventBus.getDefault().post(new SubmitSheetEvent());
                    finish();
                }
            }
        });
    }

    @Override
    public ImageView getCollectImage() {
        // Hands the collect icon to the overridden base-class hook.
        return ivCollect;
    }

    @Override
    public void onTick(long time) {
        // Storing every tick keeps submit() sending the latest duration; the value is narrowed to
        // int only for formatting.
        elapsedTime = time;
        titleTime.setText(TimeUtils.formatDuration((int) time));
    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the countdown created in initData; the null check covers a destroy that happens
        // before initData has run.
        if (countDown != null) countDown.release();
    }

    /**
     * Passes only the paper class, so intent_type and intent_TITLE are absent and the title comes
     * from the paper class.
     */
    public static void start(Context context, PaperClassResponse paperClass) {
        Intent intent = new Intent(context, ReadingSubjectActivity.class);
        intent.putExtra("intent_data", paperClass);
        context.startActivity(intent);
    }

    /**
     * Also passes the type id, which initData reads as examType, and a title that the paper class
     * name replaces whenever a paper class is present.
     */
    public static void start(Context context, PaperClassResponse paperClass, String paperTypeId, String title) {
        Intent intent = new Intent(context, ReadingSubjectActivity.class);
        intent.putExtra("intent_data", paperClass);
        intent.putExtra("intent_type", paperTypeId);
        intent.putExtra("intent_TITLE", title);
        context.startActivity(intent);
    }
}
