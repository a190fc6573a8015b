/*
 * Shows the result of a submitted paper and links into its answer analysis. loadReport fetches the
 * report for the user paper id in the intent and fills the score views. groupByPaperClass then
 * folds the answered questions into one row per paper class for the adapter. A tap on an item in a
 * row, or on the all or errors button, calls loadAnalysis with the current filterType, which
 * fetches the analysis and opens ExamReportDetailsActivity at the chosen row and item. The right
 * title button starts the same paper again in ExamDetailsActivity.
 */
package com.jalnorel.sbr.ui.words;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.ExamQuestionsReportResponse;
import com.jalnorel.sbr.http.response.PaperResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.ReportResponse;
import com.jalnorel.sbr.http.response.UserAnswerResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.words.adapter.ExamReportAdapter;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.TimeUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.MyProgressBar;
import com.jalnorel.widget.layout.WrapRecyclerView;

import analytics.auto.track.click.ClickTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 考试报告
 */
public class ExamReportActivity extends MyActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.myProgress)
    public MyProgressBar myProgress;
    @BindView(R.id.tvProgress)
    public TextView tvProgress;
    @BindView(R.id.tv_height)
    public TextView tvHeight;
    @BindView(R.id.tv_average)
    public TextView tvAverage;
    @BindView(R.id.tv_beat)
    public TextView tvBeat;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;

    /**
     * Rows for the adapter: one grouped entry per paper class, each holding that class's answers
     * in responseList.
     */
    public List<QuestionResponse> questions;
    public ExamReportAdapter adapter;
    /**
     * userPaperId comes from the intent. paperId is taken from the first answer once the report
     * loads.
     */
    public String userPaperId, paperId;
    /**
     * Set from the report; onRightClick uses it to restart the paper and only shows a toast while
     * it is null.
     */
    public PaperResponse paper;
    //-1 全部 2-错题
    public int filterType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_report;
    }

    @Override
    public void initView() {
        adapter = new ExamReportAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // A tap on an item inside a row always asks for every question, whatever filter was chosen
        // before.
        adapter.setOnItemChildClickListener((adapter, view, position, index) -> {
            filterType = -1;
            loadAnalysis(position, index);
        });
    }

    @Override
    public void initData() {
        questions = new ArrayList<>();
        userPaperId = getIntent().getStringExtra("intent_data");
        loadReport();
    }

    /**
     * 获取报告
     */
    private void loadReport() {
        // All score views are filled from a single response; examinee is shown with a percent sign
        // appended.
        HttpSend.getReport(this, userPaperId, new HttpCallback<HttpData<ReportResponse>>(this) {
            @Override
            public void onSucceed(HttpData<ReportResponse> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    ReportResponse response = data.getData();
                    tvName.setText("科目大纲: " + response.name);
                    tvTime.setText("做题用时: " + TimeUtils.formatDuration(response.consuming_time));
                    myProgress.setProgress(response.correct);
                    tvProgress.setText(response.scores);
                    tvHeight.setText(response.highest);
                    tvAverage.setText(response.average);
                    tvBeat.setText(response.examinee + "%");
                    List<QuestionResponse> questionResponses = response.user_answer;
                    // paperId stays null and no group is built when the report has no answers,
                    // and loadAnalysis then sends null.
                    if (!Utils.isObjectEmpty(questionResponses)) {
                        groupByPaperClass(questionResponses);
                        paperId = questionResponses.get(0).paper_id;
                    }
                    paper = response.paper;
                } else {
                    toast(data.getMessage());
                }
                // Runs on both outcomes, so an unsuccessful response still hands the adapter the
                // list, which is then empty.
                adapter.setNewData(questions);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(R.string.http_response_error);
            }
        });
    }

    @OnClick(R.id.tvAll)
    public void all() {
        filterType = -1;
        loadAllQuestions();
    }

    @OnClick(R.id.tvError)
    public void error() {
        filterType = 2;
        loadAllQuestions();
    }

    @Override
    public void onRightClick(View v) {
        ClickTracker.trackClick(this, v);
        // Until the report arrives, paper is null, so a tap only shows a toast.
        if (paper == null || TextUtils.isEmpty(paper.paper_id)) {
            toast("请等待题库更新");
            return;
        }
        // paper_type_id "1" and "2" start exam types 1 and 2; any other value does nothing.
        switch (paper.paper_type_id) {
            case "2":
                ExamDetailsActivity.startByType(getActivity(), 2, paper.paper_id);
                break;
            case "1":
                ExamDetailsActivity.startByType(getActivity(), 1, paper.paper_id);
                break;
        }
    }

    private void loadAllQuestions() {
        // Opens the analysis at the first row and first item, using whatever filterType the caller
        // just set.
        loadAnalysis(0, 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Item taps only log the position; taps on an item's children open the analysis.
        LogUtils.error("position: " + position);
    }

    /**
     * 加载解析
     */
    private void loadAnalysis(int position, int index) {
        // The dialog shown here is hidden in onEnd, which follows success and failure alike.
        showDialog();
        HttpSend.paperAnalysis(this, paperId, userPaperId, filterType, new HttpCallback<HttpData<List<ExamQuestionsReportResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<ExamQuestionsReportResponse>> data) {
                super.onSucceed(data);
                if (data.isSuccess() && !Utils.isObjectEmpty(data)) {
                    Intent intent = new Intent(getActivity(), ExamReportDetailsActivity.class);
                    // The whole analysis list goes through the intent as Serializable, along with
                    // the row and item to open.
                    intent.putExtra("intent_data_list", (Serializable) data.getData());
                    intent.putExtra("position", position);
                    intent.putExtra("childPosition", index);
                    startActivity(intent);
                } else {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(getString(R.string.http_response_error));
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                hideDialog();
            }
        });
    }

    /**
     * First collects the distinct non-empty class ids in order of first appearance; answers with
     * an empty class id fall into no row. For example, answers in classes A, B, A give row A,
     * holding the first and third answers, then row B.
     */
    private void groupByPaperClass(List<QuestionResponse> responseList) {
        List<String> paperClassIds = new ArrayList<>();
        for (QuestionResponse response : responseList) {
            if (!paperClassIds.contains(response.paper_class_id) && !TextUtils.isEmpty(response.paper_class_id)) {
                paperClassIds.add(response.paper_class_id);
            }
        }

        if (!Utils.isObjectEmpty(paperClassIds)) {
            for (String paperClassId : paperClassIds) {
                QuestionResponse grouped = new QuestionResponse();
                if (Utils.isObjectEmpty(grouped.responseList)) {
                    grouped.responseList = new ArrayList<>();
                }
                String paperQuestionId = "";//取该分类最后一题的id

                for (QuestionResponse questionResponse : responseList) {
                    //属于该分类的题目
                    if (paperClassId.equals(questionResponse.paper_class_id)) {
                        UserAnswerResponse userAnswer = questionResponse.user_answer;
                        if (userAnswer != null) {
                            // An answer counts as given when its text or its image is non-empty.
                            // This loop only ever sets isSelect, never clears it.
                            if (!TextUtils.isEmpty(userAnswer.user_answer) ||
                                    !TextUtils.isEmpty(questionResponse.user_answer.img)) {
                                questionResponse.isSelect = true;
                            }
                        }

                        // The group's name and paper_question_id end up as those of the last
                        // matching answer in list order.
                        grouped.paper_class_name = questionResponse.paper_class_name;
                        grouped.responseList.add(questionResponse);
                        paperQuestionId = questionResponse.paper_question_id;
                    }
                }
                grouped.paper_question_id = paperQuestionId;
                questions.add(grouped);
            }
        }
    }

    /**
     * The id passed here is the user paper id that loadReport sends; ExamDetailsActivity passes
     * user_paper_id.
     */
    public static void startWithPaperId(Context context, String paperId) {
        Intent intent = new Intent(context, ExamReportActivity.class);
        intent.putExtra("intent_data", paperId);
        context.startActivity(intent);
    }
}
