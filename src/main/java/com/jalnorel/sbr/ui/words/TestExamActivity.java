package com.jalnorel.sbr.ui.words;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.CommonResponse;
import com.jalnorel.sbr.http.response.ExamResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.SubmitSheetEvent;
import com.jalnorel.sbr.ui.mine.BrowserActivity;
import com.jalnorel.sbr.ui.words.adapter.TestExamAdapter;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists exam papers with the user's practice count. The list reloads on pull-to-refresh and
 * whenever an answer sheet is submitted.
 */
public class TestExamActivity extends MyActivity implements StatusAction,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshListener {
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    @BindView(R.id.rl_status_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    WrapRecyclerView mRecyclerView;
    @BindView(R.id.tvNum)
    TextView tvNum;

    private TestExamAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_exam;
    }

    @Override
    public void initView() {
        adapter = new TestExamAdapter();
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) this);
        mRefreshLayout.a((OnRefreshListener) this);
        mRefreshLayout.r(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tvContent) {
            // The parameter adapter shadows the field, so the paper id comes from this.adapter.
            // Position indexes that adapter's data list.
            ExamDetailsActivity.startByType(this, 2, this.adapter.getData().get(position).paper_id);
        } else if (view.getId() == R.id.ivDownload) {
            CommonResponse response = UserManager.getInstance().getCommonResponse();
            // A missing common response counts as non-VIP, so the toast shows both before user
            // data is loaded and when vip is 0.
            if (response == null || response.getVip() == 0) {
                toast("请购买VIP下载模拟考试卷");
            }
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);

        // url is set only by a successful list load. Until then, or if content is empty, the right
        // button does nothing.
        if (!TextUtils.isEmpty(url)) {
            BrowserActivity.start(this, url);
        }
    }

    /**
     * Holds the content link from the last successful list response. It is null before the first
     * one.
     */
    private String url;

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }


    @Override
    public void initData() {
        HttpSend.examList(this, "2", "1", new HttpCallback<HttpData<ExamResponse>>(this) {
            @Override
            public void onSucceed(HttpData<ExamResponse> data) {
                super.onSucceed(data);

                if (data.isSuccess()) {
                    int size = 0;
                    // With no practice record the counter reads 0.
                    if (data.getData().practice != null) {
                        size = data.getData().practice.total;
                    }
                    tvNum.setText("你已经完成了" + size + "次练习");

                    // Replaces the list instead of appending, so refreshes and reloads after a
                    // submit never duplicate papers.
                    adapter.setNewData(data.getData().paper);
                    url = data.getData().content;
                }
            }

            @Override
            public void a(Call call) {
                super.a(call);
                mRefreshLayout.h();

                // The empty hint depends on the adapter's current data, not on this response, so a
                // list loaded earlier stays on screen.
                if (Utils.isObjectEmpty(adapter.getData())) {
                    showEmpty("暂无试卷");
                }
            }
        });
    }

    /**
     * Delivered on the main thread. Any submitted answer sheet reloads the list so the practice
     * count updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sheetSubmit(SubmitSheetEvent event) {
        initData();
    }
}
