/*
 * Shows past practice records in a pull-to-refresh list and opens a report for the record tapped.
 * initData creates the adapter and starts the first load, and every refresh repeats that request,
 * replacing the list on success. A child tap reads paper_type_id: types "1" and "2" fetch an exam
 * analysis that is handed to ExamReportDetailsActivity as a serializable extra, and any other type
 * fetches a special analysis, flattens its questions and starts ReadingReportActivity or
 * SingleReportActivity. Each report request shows a loading dialog and hides it in onEnd, so the
 * dialog closes whether the call succeeds or fails.
 */
package com.jalnorel.sbr.ui.review;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.action.StatusAction;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.ExamQuestionsReportResponse;
import com.jalnorel.sbr.http.response.HistoryReviewResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.review.adapter.HistoryReviewAdapter;
import com.jalnorel.sbr.ui.words.ExamReportDetailsActivity;
import com.jalnorel.sbr.ui.words.ReadingReportActivity;
import com.jalnorel.sbr.ui.words.SingleReportActivity;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * desc   : 历史练习：
 */
public class HistoryReviewActivity extends MyActivity implements StatusAction,
        BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {

    @BindView(R.id.hl_status_hint)
    public HintLayout mHintLayout;
    @BindView(R.id.rl_status_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView mRecyclerView;

    /**
     * Assigned in initData; loadHistory, its callbacks and onItemChildClick all read it, so none
     * of them may run before initData.
     */
    public HistoryReviewAdapter adapter;

    public static HistoryReviewAdapter getAdapter(HistoryReviewActivity activity) {
        return activity.adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_review;
    }

    @Override
    public void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is enabled, because loadHistory always sends the same "0"
        // argument and has no further page to load.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        adapter = new HistoryReviewAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // The first load starts only after the adapter exists, since its callbacks write into the
        // adapter.
        loadHistory();
    }

    private void loadHistory() {
        // A refresh repeats this exact request, and setNewData replaces the whole list instead of
        // appending to it.
        HttpSend.practice(this, "0", new HttpCallback<HttpData<List<HistoryReviewResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<HistoryReviewResponse>> result) {
                hideDialog();
                super.onSucceed(result);
                // A response that is not successful leaves the previously shown list in place.
                if (result.isSuccess()) {
                    adapter.setNewData(result.getData());
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // onEnd runs after both success and failure, so the refresh animation always stops
                // here.
                mRefreshLayout.finishRefresh();
                // Checks adapter.getData() rather than the response, so the empty toast also appears
                // when the request failed and nothing was loaded before.
                if (Utils.isObjectEmpty(adapter.getData())) {
                    toast("暂无历史练习");
                }
            }
        });
    }

    @NonNull
    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    /**
     * The parameter shadows the field, hence this.adapter; position indexes into this.adapter.getData(),
     * and the clicked child view is not checked.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        HistoryReviewResponse response = this.adapter.getData().get(position);
        // Switching on a String calls hashCode on it, so a null paper_type_id throws
        // NullPointerException; every value other than "1" and "2" takes the default branch.
        switch (response.paper_type_id) {
            case "1":
            case "2":
                loadPaperAnalysis(response); //考试报告
                break;
            default:
                loadSpecialAnalysis(response);
                break;
        }
    }

    /**
     * 考试报告
     */
    private void loadPaperAnalysis(HistoryReviewResponse response) {
        showDialog();
        // showDialog here pairs with hideDialog in the onEnd override below.
        HttpSend.paperAnalysis(this, response.paper_id, response.user_paper_id, -1, new HttpCallback<HttpData<List<ExamQuestionsReportResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<ExamQuestionsReportResponse>> result) {
                super.onSucceed(result);

                // A response that is not successful shows the server's message and does not open
                // the report.
                if (!result.isSuccess() || Utils.isObjectEmpty(result)) {
                    toast(result.getMessage());
                    return;
                }
                // Goes through the static forwardExamReport, which accepts a raw HttpData and
                // calls openExamReport on this activity.
                forwardExamReport(HistoryReviewActivity.this, result);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // A failed request only gets a generic error toast; onEnd still hides the dialog.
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
     * 专项考试、练习报告
     */
    private void loadSpecialAnalysis(HistoryReviewResponse review) {
        showDialog();
        HttpSend.specialAnalysis(this, review.paper_id, review.user_paper_id, -1, new HttpCallback<HttpData<List<QuestionsResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<QuestionsResponse>> response) {
                super.onSucceed(response);
                // Returning on empty data keeps getData().get(0) below from ever seeing an empty list.
                if (!response.isSuccess() || Utils.isObjectEmpty(response.getData())) {
                    toast(response.getMessage());
                    return;
                }
                // Flattens the questions of every group in order: groups of 3 and 2 questions give
                // a list of 5, with the first group's questions first.
                List<QuestionResponse> list = new ArrayList<>();
                for (QuestionsResponse questionsResponse : response.getData()) {
                    for (QuestionResponse questionResponse : questionsResponse.question) {
                        list.add(questionResponse);
                    }
                }
                // Question types 4, 5 and 6 open the reading report, which also receives the first
                // group; the return keeps the single report from opening as well.
                switch (review.question_type_id) {
                    case 4:
                    case 5:
                    case 6:
                        ReadingReportActivity.start(HistoryReviewActivity.this, response.getData().get(0), list, review.PaperType.name);
                        return;
                }
                // Every other question_type_id opens SingleReportActivity with the flattened list
                // and the paper type name.
                SingleReportActivity.start(HistoryReviewActivity.this, list, review.PaperType.name);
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
     * The list is put under "intent_data_list" through a Serializable cast, so the list that
     * getData returns must implement Serializable or the cast throws ClassCastException.
     */
    private void openExamReport(HttpData<List<ExamQuestionsReportResponse>> result) {
        Intent intent = new Intent(this, ExamReportDetailsActivity.class);
        intent.putExtra("intent_data_list", (Serializable) result.getData());
        startActivity(intent);
    }

    /**
     * The raw HttpData parameter means the element type is not checked at compile time; the exam
     * analysis callback is its caller.
     */
    public static void forwardExamReport(HistoryReviewActivity activity, HttpData data) {
        activity.openExamReport(data);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the full history with the same request used when the screen
        // opens.
        loadHistory();
    }

}
