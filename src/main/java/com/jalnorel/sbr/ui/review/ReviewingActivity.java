/*
 * Shows the list of in-progress practice papers returned by HttpSend.reviewing. A tap on an item's
 * child view opens the screen that matches the item's paper_type_id. The list loads once in
 * initData, again on each pull-to-refresh, and again whenever a SubmitSheetEvent arrives. Each
 * successful load replaces the adapter data as a whole. After every request the refresh spinner
 * stops, and the empty hint appears if the adapter holds no rows.
 */
package com.jalnorel.sbr.ui.review;

import android.content.Context;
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
import com.jalnorel.sbr.http.response.PaperClassResponse;
import com.jalnorel.sbr.http.response.ReviewingResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.SubmitSheetEvent;
import com.jalnorel.sbr.ui.review.adapter.ReviewingAdapter;
import com.jalnorel.sbr.ui.words.ExamDetailsActivity;
import com.jalnorel.sbr.ui.words.ReadingSubjectActivity;
import com.jalnorel.sbr.ui.words.SingleChoiceActivity;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewingActivity extends MyActivity implements StatusAction, BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshListener {

    /**
     * Launches this screen with no extras, since the list comes from the server.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ReviewingActivity.class));
    }


    /**
     * Set by ReviewingActivity_ViewBinding; all three views must exist in the layout, or binding
     * throws.
     */
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    @BindView(R.id.rl_status_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    WrapRecyclerView mRecyclerView;

    private ReviewingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reviewing;
    }

    /**
     * Runs on the main thread, so loadReviewing can touch the adapter and refresh layout directly
     * after a sheet is submitted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubmitSheetEvent(SubmitSheetEvent event) {
        loadReviewing();
    }

    @Override
    protected void initView() {
        adapter = new ReviewingAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is turned off because loadReviewing fetches the whole list in one request,
        // with no page number.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        setTitle("进行中的练习");
        loadReviewing();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadReviewing();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
        // Reads the row through the field adapter, not through the parameter of the same name. A
        // null paper_type_id would throw NullPointerException in the String switch.
        ReviewingResponse reviewing = this.adapter.getItem(position);
        // Example: paper_type_id "2" calls ExamDetailsActivity.startByType(activity, 2, paper_id);
        // "6" builds a PaperClassResponse for SingleChoiceActivity; any value other than "6", "2"
        // or "1" goes to ReadingSubjectActivity.
        switch (reviewing.paper_type_id) {
            case "6":
                PaperClassResponse choicePaper = new PaperClassResponse();
                choicePaper.question_type_id = reviewing.question_type_id;
                choicePaper.paper_id = reviewing.paper_id;
                choicePaper.paper_type_id = reviewing.paper_type_id;
                choicePaper.name = reviewing.name;
                SingleChoiceActivity.start(this, choicePaper);
                break;
            case "2":
                ExamDetailsActivity.startByType(getActivity(), 2, reviewing.paper_id);
                break;
            case "1":
                ExamDetailsActivity.startByType(getActivity(), 1, reviewing.paper_id);
                break;
            default: {
                PaperClassResponse readingPaper = new PaperClassResponse();
                readingPaper.question_type_id = reviewing.question_type_id;
                readingPaper.paper_id = reviewing.paper_id;
                readingPaper.paper_type_id = reviewing.paper_type_id;
                readingPaper.name = reviewing.name;
                ReadingSubjectActivity.start(this, readingPaper);
            }
            break;
        }
    }

    private void loadReviewing() {
        HttpSend.reviewing(this, new HttpCallback<HttpData<List<ReviewingResponse>>>(this) {

            @Override
            public void onSucceed(HttpData<List<ReviewingResponse>> data) {
                super.onSucceed(data);
                // On a non-success response the earlier rows stay in place.
                if (data.isSuccess()) {
                    adapter.setNewData(data.getData());
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // Stops the spinner for the first load and for a pull-to-refresh, since both use
                // this callback. The empty check reads the adapter, so rows left from an earlier
                // load keep the hint hidden.
                mRefreshLayout.finishRefresh();
                if (Utils.isObjectEmpty(adapter.getData())) {
                    showEmpty("暂无进行中的练习");
                }
            }
        });
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
