/*
 * Shows one single-choice question and grades the user's first tap on it. The question comes
 * either from the "intent_data" extra or, when that is absent, from a server fetch by the
 * "intent_type" extra, which keeps only the first returned question. showQuestion turns the
 * ';'-separated options into lettered rows and sets the analysis text and the collect icon. The
 * shared question field is then used by grading, error correction, sharing (through paperId) and
 * collecting. The report button only swaps itself for the analysis.
 */
package com.jalnorel.sbr.ui.words;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.http.response.SingleReportResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.dialog.CorrectErrorsPopup;
import com.jalnorel.sbr.ui.words.adapter.SingleReportAdapter;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

import event.click.base.handler.ViewClickHelper;

import java.util.ArrayList;
import java.util.List;

public class SingleAgainActivity extends BaseTranslateActivity implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_again;
    }

    @BindView(R.id.tvContent)
    public TextSpannerView tvContent;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;
    @BindView(R.id.ivCollect)
    public ImageView ivCollect;
    @BindView(R.id.tvReport)
    public TextView tvReport;
    @BindView(R.id.tvAnalysis)
    public TextView tvAnalysis;

    public SingleReportAdapter reportAdapter;
    /**
     * Null until a question arrives from the intent or the fetch; the click handlers that can fire
     * before that check it, while onItemClick relies on the list being empty until showQuestion
     * fills it.
     */
    public QuestionResponse question;
    /**
     * 当前题目是否作答
     */
    public boolean answered;
    /**
     * 是否已收藏
     */
    public boolean collected;
    public String paperId;
    public String intentType;
    public String paperQuestionId;

    @Override
    public void initData() {
        // "intent_type" is set only by startWithType, so it is null when a question is passed in.
        intentType = getIntent().getStringExtra("intent_type");
        // Absent when the screen was opened by startWithType, which sends loading down the fetch
        // path.
        question = (QuestionResponse) getIntent().getSerializableExtra("intent_data");
        // 传递入数据
        if (question != null) {
            // The ids are copied so sharing and collecting work the same for both entry paths.
            paperQuestionId = question.paper_question_id;
            paperId = question.paper_id;
            showQuestion();
        } else {
            // 重新查询一个数据
            loadQuestion();
        }
    }

    @Override
    public void initView() {
        // 适配器
        reportAdapter = new SingleReportAdapter();
        recyclerView.setAdapter(reportAdapter);

        reportAdapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.tvReport)
    public void report() {
        tvAnalysis.setVisibility(View.VISIBLE);
        tvReport.setVisibility(View.GONE);
    }

    @Override
    public void onRightClick(View v) {
        // 纠错
        ViewClickHelper.onViewClick(this, v);

        // Without a loaded question there is no id to report, so the popup is skipped.
        if (question != null) new XPopup.Builder(getContext())
                .asCustom(new CorrectErrorsPopup(getContext(), question.question_id))
                .show();
    }

    @OnClick(R.id.ivShare)
    public void share() {
        showSharePopup(paperId);
    }

    @OnClick(R.id.ivCollect)
    public void collect() {
        if (question != null) toggleErrorCollection(question.paper_question_id, question.question_id);
    }

    private void loadQuestion() {
        HttpSend.moreQuestion(this, intentType, new HttpCallback<HttpData<QuestionsResponse>>(this) {
            @Override
            public void onSucceed(HttpData<QuestionsResponse> data) {
                super.onSucceed(data);
                // isObjectEmpty guards the get(0) below; only the first returned question is used,
                // and any others are dropped.
                if (data.isSuccess() && !Utils.isObjectEmpty(data.getData().question)) {
                    question = data.getData().question.get(0);

                    paperQuestionId = data.getData().question.get(0).paper_question_id;
                    paperId = data.getData().question.get(0).paper_id;

                    showQuestion();
                } else toast(data.getMessage());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(getString(R.string.http_response_error));
            }
        });
    }

    private void showQuestion() {
        // Numbered "1." because the screen always shows a single question.
        tvContent.setText("1. " + question.topic);
        List<SingleReportResponse> responses = new ArrayList<>();

        // Options are separated by ';'. Java's split drops trailing empty entries, so "a;b;" gives
        // two rows, not three. Labels come from toLetter(1..n), and results starts at 0 for
        // unanswered.
        String[] options = question.option.split(";");
        if (options != null && options.length > 0) {
            String index;
            for (int i = 0; i < options.length; i++) {
                index = StringUtils.toLetter(i + 1);
                // Example: option "cat;dog" gives rows ("A","cat",0) and ("B","dog",0), assuming
                // toLetter(1) is "A".
                SingleReportResponse response = new SingleReportResponse(index, options[i], 0);
                responses.add(response);
            }
        }
        reportAdapter.setNewData(responses);

        tvAnalysis.setText(StringUtils.fromHtml(question.analysis));

        // Counts as collected only when user_error exists and carries a non-empty id; this flag
        // picks the filled or empty icon.
        isCollected = question.user_error != null && !TextUtils.isEmpty(question.user_error.user_error_id);
        // 收藏状态
        ivCollect.setImageResource(isCollected ? R.drawable.chyf_sc : R.drawable.chyf_wsc);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the first tap is graded; showQuestion does not reset this flag.
        if (answered) return;

        // 正确答案
        String index = StringUtils.toLetter(position + 1);
        // The correct row is marked 1 whatever was tapped. Example: if answer is "B" and row 0
        // ("A") is tapped, row B becomes 1 and row A becomes 2; if B itself is tapped, only B
        // changes, to 1.
        for (SingleReportResponse option : reportAdapter.getData()) {
            if (question.answer.equals(option.index)) {
                option.results = 1;
                break;
            }
        }

        // A correct pick keeps the 1 set above; only a wrong pick is overwritten with 2.
        if (!question.answer.equals(index)) reportAdapter.getData().get(position).results = 2;
        reportAdapter.notifyDataSetChanged();
        answered = true;
    }

    @Override
    public ImageView getCollectImage() {
        return ivCollect;
    }

    @Override
    public TextSpannerView getSpannerView() {
        return tvContent;
    }

    /**
     * No "intent_type" is sent, so initData shows the passed question and does not fetch.
     */
    public static void startWithQuestion(Context context, QuestionResponse question) {
        Intent intent = new Intent(context, SingleAgainActivity.class);
        intent.putExtra("intent_data", question);
        context.startActivity(intent);
    }

    /**
     * Entry point by type; one question of this type is fetched in initData().
     */
    public static void startWithType(Context context, String intentType) {
        Intent intent = new Intent(context, SingleAgainActivity.class);
        intent.putExtra("intent_type", intentType);
        context.startActivity(intent);
    }
}
