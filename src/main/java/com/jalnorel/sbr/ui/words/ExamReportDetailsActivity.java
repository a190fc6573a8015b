/*
 * Shows a read-only, swipeable walkthrough of an exam report, with one page per question or one
 * page per reading-style group. initData reads the group list and the target group and child
 * indexes from the intent, computes the target group's first page, builds the report fragments for
 * every group in list order, and hands them to a ViewPager that opens on the target page. The
 * title bar is blanked and its timer, counter and right-hand area are hidden. The error button
 * opens a correction popup for the id of the first question in the list.
 */
package com.jalnorel.sbr.ui.words;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.jalnorel.base.BaseFragmentAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.response.ExamQuestionsReportResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.ui.dialog.CorrectErrorsPopup;
import com.jalnorel.sbr.ui.words.fragment.ReadingReportFragment;
import com.jalnorel.sbr.ui.words.fragment.SingleDrawReportFragment;
import com.jalnorel.sbr.ui.words.fragment.SingleReportFragment;
import com.jalnorel.sbr.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：考点报告的整套题目解析
 */
public class ExamReportDetailsActivity extends MyActivity {

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.titleTime)
    public Chronometer titleTime;
    @BindView(R.id.tvTitleNum)
    public TextView tvTitleNum;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.layoutRight)
    public LinearLayout layoutRight;


    /**
     * Groups as passed in the intent; the page order of the fragments follows this order exactly,
     * and computePageIndex relies on it.
     */
    public List<ExamQuestionsReportResponse> reportList;
    public List<MyFragment> fragments;
    /**
     * position selects the target group in reportList, childPosition selects a question inside it,
     * and startIndex is that group's first page in the pager.
     */
    public int startIndex, position, childPosition;

    public String questionId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reading_subject;
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        position = getIntent().getIntExtra("position", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        // Unchecked cast of the serialized extra; it must really be a list of
        // ExamQuestionsReportResponse, or the first element access fails.
        reportList = (List<ExamQuestionsReportResponse>) getIntent().getSerializableExtra("intent_data_list");
        // Pages, their start index and the adapter are set up only when groups arrive. Otherwise
        // the pager has no adapter.
        if (!Utils.isObjectEmpty(reportList)) {
            // Computed before any fragment exists because it depends only on reportList; position
            // must be a valid index into that list.
            startIndex = computePageIndex(position);
            for (ExamQuestionsReportResponse item : reportList) {
                addReportFragments(item);
            }
            setupViewPager();
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("");
        // The chronometer is reset but never started here, and it is hidden below, so the report
        // shows no running time.
        titleTime.setBase(SystemClock.elapsedRealtime());
        tvTitleNum.setVisibility(View.GONE);
        layoutRight.setVisibility(View.GONE);
        titleTime.setVisibility(View.GONE);
    }

    /**
     * 构建所有题目的Fragment
     */
    private void addReportFragments(ExamQuestionsReportResponse questionsResponses) {
        // Types 2 and 3 flatten all sub-groups into one question list and make one drawing-style
        // page per question, numbered across the whole group; sub-groups of 2 and 3 questions give
        // five pages with indexes 0 to 4 of 5.
        if (questionsResponses.question_type_id == 2 || questionsResponses.question_type_id == 3) {
            List<QuestionResponse> questions = new ArrayList<>();
            for (QuestionsResponse questionsResponse : questionsResponses.question) {
                for (QuestionResponse questionResponse : questionsResponse.question) {
                    questions.add(questionResponse);
                }
            }
            for (int i = 0; i < questions.size(); i++) {
                QuestionResponse questionResponse = questions.get(i);
                fragments.add(SingleDrawReportFragment.newInstance(i, questions.size(), questionResponse,
                        questionsResponses.question_type_id, true));
            }
        } else if (questionsResponses.question_type_id == 4 || questionsResponses.question_type_id == 5 ||
                questionsResponses.question_type_id == 6) {
            // Only the first sub-group of a type 4 to 6 group is shown, as one page that holds all
            // of its questions; that sub-group and its question list must be non-empty.
            QuestionsResponse questionsResponse = questionsResponses.question.get(0);
            // The group whose first question shares the target group's paper_class_id opens at
            // childPosition inside its page; every other reading page starts at question 0.
            if (questionsResponse.question.get(0).paper_class_id.equals(reportList.get(position).paper_class_id)) {
                fragments.add(ReadingReportFragment.newInstanceWithFlag(questionsResponse, questionsResponse.question,
                        questionsResponses.question_type_id, childPosition, true));
            } else {
                fragments.add(ReadingReportFragment.newInstanceWithFlag(questionsResponse, questionsResponse.question,
                        questionsResponses.question_type_id, 0, true));
            }
        } else {
            // Every other type uses the same flattening as types 2 and 3, but with the plain
            // single-question page.
            List<QuestionResponse> questions = new ArrayList<>();
            for (QuestionsResponse questionsResponse : questionsResponses.question) {
                for (QuestionResponse questionResponse : questionsResponse.question) {
                    questions.add(questionResponse);
                }
            }
            for (int i = 0; i < questions.size(); i++) {
                QuestionResponse questionResponse = questions.get(i);
                fragments.add(SingleReportFragment.newInstance(i, questions.size(), questionResponse,
                        questionsResponses.question_type_id, true));
            }
        }
    }

    private void setupViewPager() {
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(this);
        for (int i = 0; i < fragments.size(); i++) {
            adapter.addFragment(fragments.get(i));
        }
        mViewPager.setAdapter(adapter);
        // Setting the limit to the page count keeps every page alive once created, so swiping back
        // does not rebuild a report page.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Fixed once to the first question of the first sub-group of the first group; error()
        // always reports this id.
        questionId = reportList.get(0).question.get(0).question.get(0).question_id;

        restoreCurrentPage();
    }

    private void restoreCurrentPage() {
        // For types 4 to 6 the question offset is handled inside the single reading page, so only
        // the group's first page is selected; otherwise the child offset is added, so startIndex 3
        // with childPosition 2 gives page 5.
        int type = reportList.get(position).question_type_id;
        if (type == 4 || type == 5 || type == 6) {
            mViewPager.setCurrentItem(startIndex, false);
        } else {
            mViewPager.setCurrentItem(startIndex + childPosition, false);
        }
    }

    /**
     * 计算指定题型组的起始页码
     */
    private int computePageIndex(int position) {
        // Sums the pages built for groups 0 to position (one for a type 4 to 6 group, one per
        // question of its sub-groups otherwise), counts the target group as one, then subtracts
        // one. For example, with a first group of 3 questions and position 1, both type 2 and
        // type 5 give 3+1-1 = 3.
        int pageIndex = 0;
        for (int i = 0; i <= position; i++) {
            ExamQuestionsReportResponse group = reportList.get(i);
            int type = group.question_type_id;
            // 题型4、5、6及当前组只计一页
            if (i == position || type == 4 || type == 5 || type == 6) {
                pageIndex++;
            } else {
                for (QuestionsResponse questions : group.question) {
                    pageIndex += questions.question.size();
                }
            }
        }
        // The pre-decrement turns the page count into a zero-based index, which is returned.
        return --pageIndex;
    }

    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.ivCard)
    public void card() {
        // The card button simply closes the screen, the same as back.
        finish();
    }

    /**
     * 纠正错误
     */
    @OnClick(R.id.tvTitleError)
    public void error() {
        new XPopup.Builder(getContext())
                .asCustom(new CorrectErrorsPopup(getContext(), questionId))
                .show();
    }

}
