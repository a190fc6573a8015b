/*
 * Shows the result report for one finished exercise and opens answer analysis from it. initData
 * reads the report id, exercise type and title from the launch intent and calls loadReport, which
 * fills the summary views and the five-column answer sheet and records the paper ids and paper.
 * Tapping a sheet cell, "all" or "errors" calls loadSpecialAnalysis with a start index and the
 * current filterType, and that method opens a single-choice or reading analysis screen depending
 * on type. The right title button starts a new practice of the same paper and closes this screen.
 */
package com.jalnorel.sbr.ui.words;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.PaperClassResponse;
import com.jalnorel.sbr.http.response.PaperResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.http.response.ReportResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.words.adapter.ReportSheetAdapter;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.TimeUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.MyProgressBar;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExerciseReportActivity extends MyActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.myProgress)
    public MyProgressBar myProgress;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvProgress)
    public TextView tvProgress;

    public ReportSheetAdapter reportSheetAdapter;

    /**
     * userAnswers backs the answer sheet; questions holds the flattened analysis list that is
     * rebuilt on each analysis request.
     */
    public List<QuestionResponse> userAnswers,questions;

    public QuestionsResponse questionsResponse;

    /**
     * All set in initData from the intent, except paperClassId, paperId and paperTypeId, which
     * loadReport sets only when the report has at least one user answer.
     */
    public String reportId,type,title,paperClassId,paperId,paperTypeId;
    public PaperResponse paper;

    /**
     * The extras keys written here are the ones initData reads back, so both must change together.
     */
    public static void start(Context context,String title, String reportId,String type) {
        Intent intent = new Intent(context, ExerciseReportActivity.class);
        intent.putExtra("intent_data", reportId);
        intent.putExtra("intent_type", type);
        intent.putExtra("intent_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_report;
    }

    @Override
    public void initData() {
        userAnswers = new ArrayList<>();
        questions = new ArrayList<>();
        reportId = getIntent().getStringExtra("intent_data");
        type = getIntent().getStringExtra("intent_type");
        title = getIntent().getStringExtra("intent_TITLE");
        // The success callback writes into reportSheetAdapter, so initView must have created it
        // before the response arrives.
        loadReport();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        reportSheetAdapter = new ReportSheetAdapter();
        recyclerView.setAdapter(reportSheetAdapter);
        reportSheetAdapter.setOnItemClickListener(this);
    }

    private void loadReport() {
        HttpSend.getReport(this, reportId, new HttpCallback<HttpData<ReportResponse>>(this) {

            @Override
            public void onSucceed(HttpData<ReportResponse> data) {
                super.onSucceed(data);
                if (data.isSuccess()){
                    ReportResponse response = data.getData();
                    tvName.setText("科目大纲: " + response.name);
                    tvTime.setText("做题用时: " + TimeUtils.formatDuration(response.consuming_time));
                    // correct is used both as the bar value and as the percentage text, so 80
                    // draws the bar at 80 and shows "80%".
                    myProgress.setProgress(response.correct);
                    tvProgress.setText(response.correct + "%");
                    // The sheet shows the same list object, so later changes to userAnswers are
                    // what the adapter displays.
                    userAnswers.addAll(response.user_answer);
                    reportSheetAdapter.setNewData(userAnswers);
                    if (!Utils.isObjectEmpty(userAnswers)) {
                        // The class id comes from the first answer only, on the assumption that
                        // all answers share it.
                        paperClassId = userAnswers.get(0).paper_class_id;
                        paperId = response.paper_id;
                        paperTypeId = response.paper_type_id;
                    }
                    // Stored even on an empty answer list; onRightClick relies on it being
                    // non-null.
                    paper = response.paper;
                }else {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(R.string.http_response_error);
            }

        });
    }

    /**
     * Sent as the filter to specialAnalysis: -1 requests every question, 2 requests the wrong ones
     * only.
     */
    public int filterType = -1;

    @OnClick(R.id.tvError)
    public void error(){
        filterType = 2;
        reloadAll();
    }

    @OnClick(R.id.tvAll)
    public void all(){
        filterType = -1;
        reloadAll();
    }

    private void reloadAll(){
        // Both filter buttons open the analysis at the first question.
        loadSpecialAnalysis(0);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Until loadReport has stored a paper with an id, there is nothing to restart, so the user
        // is told to wait.
        if (paper == null || TextUtils.isEmpty(paper.paper_id)) {
            toast("请等待题库更新");
            return;
        }
        PaperClassResponse classResponse = new PaperClassResponse();
        // question_type_id is a string on the paper but an int on PaperClassResponse, hence the
        // conversion.
        classResponse.question_type_id = StringUtils.toInt(paper.question_type_id);
        classResponse.paper_id = paper.paper_id;
        classResponse.paper_type_id = paper.paper_type_id;
        classResponse.name = paper.name;
        // Paper type "6" is practised as single choice, every other type as reading
        if (!paper.paper_type_id.equals("6")) {
            ReadingSubjectActivity.start(this,classResponse);
        }else {
            SingleChoiceActivity.start(this,classResponse);
        }
        // Closing the report means leaving the new practice does not return to this result.
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
        LogUtils.error("position: " + position);
        // A cell tap always shows the full list, so position lines up with the sheet order instead
        // of a filtered subset.
        filterType = -1;
        loadSpecialAnalysis(position);
    }

    private void loadSpecialAnalysis(int index) {
        // The dialog stays up until onEnd, which runs after success and after failure.
        showDialog();
        HttpSend.specialAnalysis(this, paperId,reportId, filterType, new HttpCallback<HttpData<List<QuestionsResponse>>>(this) {

            @Override
            public void onSucceed(HttpData<List<QuestionsResponse>> data) {
                super.onSucceed(data);
                if (data.isSuccess() && !Utils.isObjectEmpty(data.getData())){
                    // Cleared first so repeated taps don't append to the previous request's
                    // questions.
                    questions.clear();
                    // Groups are flattened in order; with groups of 3 and 2 questions, questions
                    // holds 5 and index 4 is the second group's last question.
                    for (QuestionsResponse responses : data.getData()) {
                        for (QuestionResponse response : responses.question) {
                            questions.add(response);
                        }
                    }
                    // Type "6" analysis takes the flat list alone; other types also need the first
                    // group for its shared passage data.
                    if (type.equals("6")) {
                        SingleReportActivity.startWithIndex(ExerciseReportActivity.this,questions,title,index);
                    }else {
                        questionsResponse = data.getData().get(0);
                        ReadingReportActivity.start(ExerciseReportActivity.this,questionsResponse,questions,title,index);
                    }
                }else {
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

}
