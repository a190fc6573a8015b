/*
 * Runs a timed exam. The paper's classes come either from the intent (startWithData) or from the
 * server by paper id and type (startByType). buildFragments turns them into one pager page per
 * question, or one per group for reading types 4 to 6, and then adds an answer-sheet page at the
 * end. The titles list holds one entry per question page in the same order, so the last pager
 * index always means the answer sheet. CountDownUtils passes elapsed time to onTick, and submit
 * sends the last tick with the paper id before opening ExamReportActivity.
 */
package com.jalnorel.sbr.ui.words;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.jalnorel.base.BaseFragmentAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.PaperClassResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.http.response.SubmitQuestionResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.AnswerSubmitEvent;
import com.jalnorel.sbr.model.event.ExamReadViewPagerEvent;
import com.jalnorel.sbr.model.event.ExamViewPagerEvent;
import com.jalnorel.sbr.model.event.SubmitSheetEvent;
import com.jalnorel.sbr.ui.dialog.CorrectErrorsPopup;
import com.jalnorel.sbr.ui.words.fragment.BaseTranslateFragment;
import com.jalnorel.sbr.ui.words.fragment.ExaminationSheetFragment;
import com.jalnorel.sbr.ui.words.fragment.ReadingSubjectFragment;
import com.jalnorel.sbr.ui.words.fragment.SingleDrawFragment;
import com.jalnorel.sbr.ui.words.fragment.SingleFragment;
import com.jalnorel.sbr.utils.CountDownUtils;
import com.jalnorel.sbr.utils.TimeUtils;
import com.jalnorel.sbr.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the countdown listener to receive onTick; onFinish is empty.
 */
public class ExamDetailsActivity extends MyActivity implements CountDownUtils.OnCountDownListener {

    @BindView(R.id.titleTime)
    public Chronometer titleTime;
    @BindView(R.id.tvTitleNum)
    public TextView tvTitleNum;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.layoutRight)
    public LinearLayout layoutRight;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;


    /**
     * One entry per pager page, in pager order; after buildFragments the answer sheet is the last
     * entry.
     */
    public List<MyFragment> fragments;
    /**
     * Page titles parallel to fragments but with no entry for the answer sheet, so it is one entry
     * shorter.
     */
    public List<String> titles;
    /**
     * Each class holds groups in question, and each group holds its questions in
     * question.question.
     */
    public List<PaperClassResponse> paperClasses;
    public CountDownUtils countDownUtils;
    /**
     * Updated only by onPageSelected and 0 until a change is reported; back() and
     * interceptBackPressed compare it with the sheet index.
     */
    public int currentPosition;
    /**
     * Page opened first, from intent_num, and 0 when the extra is absent.
     */
    public int startIndex;
    /**
     * From intent_type: 1 requests type "1" from the server, and any other value, including the
     * default 0, requests "2".
     */
    public int examType;
    public String paperId;
    public String firstQuestionId;
    /**
     * Latest value from onTick; submit sends this, so the time sent is the last tick, not the
     * moment of submission.
     */
    public long elapsedTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reading_subject;
    }

    @Override
    public void initView() {
        tvTitle.setText("");
        // Reads the extras that startByType sets; a start through startWithData leaves examType 0
        // and paperId null.
        examType = getIntent().getIntExtra("intent_type", 0);
        paperId = getIntent().getStringExtra("paper_id");
        tvTitleNum.setVisibility(View.GONE);
        // Created and given its listener here, but started later, either in initData or after a
        // successful load.
        countDownUtils = new CountDownUtils();
        countDownUtils.setListener(this);
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Unchecked cast of the list that startWithData puts in the intent; null after
        // startByType, which sends control to loadPaperClasses.
        paperClasses = (List<PaperClassResponse>) getIntent().getSerializableExtra("intent_data");
        startIndex = getIntent().getIntExtra("intent_num", 0);
        if (!Utils.isCollectionEmpty(paperClasses)) {
            // The timer goes on from the time already spent on the paper.
            countDownUtils.startAt(getIntent().getLongExtra("intent_time", 0));
            buildFragments();
        } else {
            loadPaperClasses();
        }
    }

    /**
     * 加载题库数据
     */
    private void loadPaperClasses() {
        // On failure or an unsuccessful response only a toast appears: the pager stays empty and
        // the timer is not started.
        HttpSend.indexOnQuestion(this, examType == 1 ? "1" : "2", paperId, new HttpCallback<HttpData<List<PaperClassResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<PaperClassResponse>> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    // A fetched paper starts the timer from 0; a paper passed in the intent starts
                    // it in initData.
                    countDownUtils.start();
                    paperClasses = data.getData();
                    buildFragments();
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
     * 生成fragment
     */
    private void buildFragments() {
        // Classes with a null or empty group list add no pages. Pages and titles are added in
        // class, group and question order, which is the order computeViewPagerIndex counts on.
        for (PaperClassResponse paper : paperClasses) {
            List<QuestionsResponse> questions = paper.question;
            int questionTypeId = paper.question_type_id;
            String name = paper.name;
            if (!Utils.isObjectEmpty(questions)) {
                for (QuestionsResponse question : questions) {
                    addQuestionFragments(question, questionTypeId, name);
                }
            }
        }
        //添加答题卡
        fragments.add(ExaminationSheetFragment.newInstance(paperClasses.get(0).question.get(0).question));
        setupViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void setupViewPager() {
        BaseFragmentAdapter adapter = new BaseFragmentAdapter<>(this);
        for (int i = 0; i < fragments.size(); i++) {
            adapter.addFragment(fragments.get(i));
        }

        mViewPager.setAdapter(adapter);
        // A limit as large as the page count keeps every page's fragment alive instead of
        // recreating it while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Needs the first class, group and question to exist. The popup opened by error() falls
        // back to this id.
        firstQuestionId = paperClasses.get(0).question.get(0).question.get(0).question_id;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The last page is the answer sheet, which has no titles entry, so its title is
                // fixed here and the right-hand controls are hidden.
                if (position == fragments.size() - 1) {
                    layoutRight.setVisibility(View.GONE);
                    tvTitle.setText("答题卡");
                } else {
                    layoutRight.setVisibility(View.VISIBLE);
                    tvTitle.setText(titles.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The title is set directly for the first page. startIndex must be a question page,
        // because titles has no entry at the sheet index.
        mViewPager.setCurrentItem(startIndex, false);
        tvTitle.setText(titles.get(startIndex));
    }

    /**
     * viewPager 滑动实现
     *
     * @param event 事件分发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void viewPagerEvent(ExamViewPagerEvent event) {
        // position is an index into paperClasses and childPosition a question inside that class.
        int position = event.position;
        int childPosition = event.childPosition;

        int index = computeViewPagerIndex(position);
        int questionTypeId = paperClasses.get(position).question_type_id;
        // For a reading class the pager stops at that class's computed page, and the child
        // position goes to subscribers in ExamReadViewPagerEvent with the class id. For any other
        // class the index is the class's first page, so an index of 2 with childPosition 1 opens
        // page 3.
        if (questionTypeId == 4 || questionTypeId == 5 || questionTypeId == 6) {
            mViewPager.setCurrentItem(index, false);
            EventBus.getDefault()
                    .post(new ExamReadViewPagerEvent(childPosition, paperClasses.get(position).paper_class_id));
        } else {
            mViewPager.setCurrentItem(index + childPosition, false);
        }
    }

    /**
     * 计算分类在ViewPager中对应的页码
     */
    private int computeViewPagerIndex(int position) {
        // Adds the page count of every class before position: a reading class has a page per group,
        // any other class a page per question. For the target class it adds its group count if it
        // is a reading class, or 1 otherwise, then subtracts 1. Example: two one-question groups
        // before position 1 give 2 + 1 - 1 = 2 when class 1 is not reading, and 2 + 2 - 1 = 3 when
        // it is a reading class of two groups.
        int result = 0;
        for (int i = 0; i <= position; i++) {
            PaperClassResponse response = paperClasses.get(i);
            int type = response.question_type_id;
            boolean reading = type == 4 || type == 5 || type == 6;
            if (reading) {
                result += response.question.size();
            } else if (i == position) {
                result++;
            } else {
                for (QuestionsResponse group : response.question) {
                    result += group.question.size();
                }
            }
        }
        return result - 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerSubmit(AnswerSubmitEvent event) {
        // Any AnswerSubmitEvent posted on the bus submits the whole paper.
        submit();
    }

    /**
     * 提交试卷
     */
    private void submit() {
        // Sends the first class's paper_id and the last elapsedTime from onTick as a string. A
        // response that is not a success shows its message.
        HttpSend.submitQuestion(this, paperClasses.get(0).paper_id, elapsedTime + "", new HttpCallback<HttpData<SubmitQuestionResponse>>(this, true) {
            @Override
            public void onSucceed(HttpData<SubmitQuestionResponse> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    SubmitQuestionResponse response = data.getData();
                    // Passes user_paper_id, which ExamReportActivity reads back as intent_data to
                    // load the report.
                    ExamReportActivity.startWithPaperId(ExamDetailsActivity.this, response.user_paper_id);
                    //发送试卷提交事件
                    EventBus.getDefault().post(new SubmitSheetEvent());
                    // Closes the exam only after a successful submit; on failure the user stays on
                    // the current page.
                    finish();
                } else {
                    toast(data.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.ivBack)
    public void back() {
        // From the answer sheet this steps back one page instead of leaving; from any question
        // page the activity closes.
        if (currentPosition == fragments.size() - 1) {
            //答题卡返回上一层
            mViewPager.setCurrentItem(currentPosition - 1);
            return;
        }
        finish();
    }

    @OnClick(R.id.ivCard)
    public void card() {
        mViewPager.setCurrentItem(fragments.size() - 1, false);
    }

    @OnClick(R.id.tvTitleError)
    public void error() {
        // The shown page's question; a reading page names its group's first question.
        MyFragment shown = fragments.get(mViewPager.getCurrentItem());
        new XPopup.Builder(getContext())
                .asCustom(new CorrectErrorsPopup(getContext(), shown instanceof BaseTranslateFragment
                        ? ((BaseTranslateFragment) shown).getWordText() : firstQuestionId))
                .show();
    }

    @Override
    public boolean interceptBackPressed() {
        // Same rule as back(): returning true consumes the press while the sheet is shown, and
        // elsewhere the base class decides.
        if (currentPosition == fragments.size() - 1) {
            //答题卡返回上一层
            mViewPager.setCurrentItem(currentPosition - 1);
            return true;
        }
        return super.interceptBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDownUtils is set only in initView, so it is null if that never ran.
        if (countDownUtils != null) {
            countDownUtils.release();
        }
    }

    /**
     * 生成题目fragment
     *
     * @param questions 题目
     */
    private void addQuestionFragments(QuestionsResponse questions, int type, String name) {
        // Each branch adds as many titles as fragments, which keeps the two lists aligned.
        // Per-question pages get their index and the group's size, so a group of 3 yields pages
        // given 0, 1 and 2 with a size of 3. A reading group gets a single page for all of its
        // questions.
        switch (type) {
            case 2:
            case 3:
                for (int i = 0; i < questions.question.size(); i++) {
                    titles.add(name);
                    QuestionResponse question = questions.question.get(i);
                    fragments.add(SingleDrawFragment.newInstance(i, questions.question.size(), question, type, true));
                }
                break;
            case 4:
            case 5:
            case 6:
                fragments.add(ReadingSubjectFragment.newInstanceWithType(questions, type, true));
                titles.add(name);
                break;
            default:
                for (int i = 0; i < questions.question.size(); i++) {
                    titles.add(name);
                    QuestionResponse question = questions.question.get(i);
                    fragments.add(SingleFragment.newInstance(i, questions.question.size(), question, type, true));
                }
                break;
        }
    }

    @Override
    public void onTick(long elapsedTime) {
        // Called on each timer tick; the value is kept for submit and shown formatted in the title
        // clock.
        this.elapsedTime = elapsedTime;
        titleTime.setText(TimeUtils.formatDuration((int) elapsedTime));
    }

    @Override
    public void onFinish() {

    }

    /**
     * Sends only a type and paper id, so initData finds no intent_data, loads the paper from the
     * server and starts the timer from 0.
     */
    public static void startByType(Context context, int type, String paperId) {
        Intent intent = new Intent(context, ExamDetailsActivity.class);
        intent.putExtra("intent_type", type);
        intent.putExtra("paper_id", paperId);
        context.startActivity(intent);
    }

    /**
     * Sends a loaded paper, the time already spent and the page to open, but no type or paper id.
     * The list must be Serializable at run time, or the cast throws.
     */
    public static void startWithData(Context context, List<PaperClassResponse> paper, long time, int num) {
        Intent intent = new Intent(context, ExamDetailsActivity.class);
        intent.putExtra("intent_data", (Serializable) paper);
        intent.putExtra("intent_time", time);
        intent.putExtra("intent_num", num);
        context.startActivity(intent);
    }
}
