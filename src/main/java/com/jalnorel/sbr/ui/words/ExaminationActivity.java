/*
 * Lists the question groups of an exam fetched from the server and, when a group is tapped, opens
 * ExamDetailsActivity with the whole list, the elapsed time and a computed start page. initView
 * builds the adapter and the countdown, and initData requests the groups; the chronometer and
 * countdown start only when that request succeeds. Countdown ticks keep elapsedTime current so the
 * details screen receives the latest value. Either of the two subscriber methods closes the screen
 * on a SubmitSheetEvent.
 */
package com.jalnorel.sbr.ui.words;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import butterknife.BindView;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.action.StatusAction;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.ExamQuestionResponse;
import com.jalnorel.sbr.http.response.PaperClassResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.SubmitSheetEvent;
import com.jalnorel.sbr.ui.words.adapter.ExaminationAdapter;
import com.jalnorel.sbr.utils.CountDownUtils;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述：考试
 */
public class ExaminationActivity extends MyActivity implements StatusAction, BaseQuickAdapter.OnItemChildClickListener, CountDownUtils.OnCountDownListener {
    @BindView(R.id.hl_status_hint)
    public HintLayout mHintLayout;
    @BindView(R.id.titleTime)
    public Chronometer titleTime;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView mRecyclerView;

    public ExaminationAdapter adapter;
    public List<ExamQuestionResponse> questions;
    public CountDownUtils countDownUtils;
    /**
     * Read from the intent; 1 requests hierarchy kind "1", and any other value requests "2".
     */
    public int intentType;
    public String intentData;
    public long elapsedTime;
    public String paperName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_examination;
    }

    @Override
    public void initView() {
        // Setting the base here makes the chronometer count from zero once start() is called on
        // success.
        titleTime.setBase(SystemClock.elapsedRealtime());
        adapter = new ExaminationAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // The listener must be set before start() is called in the response callback, so that
        // onTick can record the elapsed time.
        countDownUtils = new CountDownUtils();
        countDownUtils.setListener(this);
    }

    @Override
    public void initData() {
        intentType = getIntent().getIntExtra("intent_type", 0);
        intentData = getIntent().getStringExtra("intent_data");
        // 获取层级结构
        HttpSend.indexOnQuestion(this, intentType == 1 ? "1" : "2", intentData,
                new HttpCallback<HttpData<List<PaperClassResponse>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<PaperClassResponse>> data) {
                        super.onSucceed(data);
                        // On a failed response or a network error, the list stays empty and
                        // neither timer starts, so elapsedTime stays 0.
                        if (data.isSuccess()) {
                            titleTime.start();
                            countDownUtils.start();
                            adapter.setNewData(data.getData());
                        } else {
                            ExaminationActivity.this.toast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ExaminationActivity.this.toast(getString(R.string.http_response_error));
                    }
                });
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter's own data list, so it also indexes the groups that
        // openDetails walks.
        PaperClassResponse item = (PaperClassResponse) this.adapter.getData().get(position);
        if (item != null) {
            paperName = item.name;
            openDetails(position);
        }
    }

    private void requestQuestions() {
        HttpSend.getQuestion(this, intentData,
                new HttpCallback<HttpData<List<ExamQuestionResponse>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<ExamQuestionResponse>> data) {
                        super.onSucceed(data);
                        if (data.isSuccess()) {
                            questions = data.getData();
                        }
                    }
                });
    }

    /**
     * 计算应该对应多少个view的position
     */
    private void openDetails(int position) {
        // Starts at 1 and sums the page counts of groups 0 to position (a page per sub-group for
        // types 4 to 6, a page per question otherwise), counting a target group not of type 4 to 6
        // as one. The result minus two is passed on. For example, three one-question sub-groups
        // and then position 1 with type 2 give 1+3+1 = 5, so 3 is passed.
        int visibleCount = 1;
        for (int i = 0; i <= position; i++) {
            PaperClassResponse group = (PaperClassResponse) adapter.getData().get(i);
            int type = group.question_type_id;
            if (type == 4 || type == 5 || type == 6) {
                visibleCount += group.question.size();
            } else if (i == position) {
                visibleCount++;
            } else {
                for (QuestionsResponse questions : group.question) {
                    visibleCount += questions.question.size();
                }
            }
        }
        // The guard keeps the page non-negative: a visibleCount of 1, which happens when the only
        // group summed is type 4 to 6 with no sub-groups, yields 0 instead of -1.
        ExamDetailsActivity.startWithData(this, adapter.getData(), elapsedTime, visibleCount - 1 > 0 ? visibleCount - 2 : 0);
    }

    @Override
    public void onTick(long time) {
        // Stores whatever the countdown reports on each tick; openDetails passes the latest value
        // on.
        elapsedTime = time;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check prevents a crash when destroy runs without the countdown having been
        // created.
        if (countDownUtils != null) {
            countDownUtils.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubmitSheetEvent(SubmitSheetEvent submitSheetEvent) {
        finish();
    }

    /**
     * 启动答题界面
     */
    public static void start(Context context, int intentType, String intentData) {
        // Sets the two extras under the keys that initData reads back.
        Intent starter = new Intent(context, ExaminationActivity.class);
        starter.putExtra("intent_type", intentType);
        starter.putExtra("intent_data", intentData);
        context.startActivity(starter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerSubmit(SubmitSheetEvent event) {
        finish();
    }
}
