package com.jalnorel.sbr.ui.words.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.action.StatusAction;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.CommonResponse;
import com.jalnorel.sbr.http.response.ExamResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.ExamNumEvent;
import com.jalnorel.sbr.model.event.SubmitSheetEvent;
import com.jalnorel.sbr.ui.words.ExamDetailsActivity;
import com.jalnorel.sbr.ui.words.adapter.TestExamAdapter;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the exam papers of one category and reloads after a sheet is submitted.
 */
public class ExamFragment extends MyFragment implements StatusAction, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.hl_status_hint)
    public HintLayout mHintLayout;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView mRecyclerView;
    public TestExamAdapter adapter;

    public String categoryId;

    /**
     * The category id travels under "intent_data", which initData reads back.
     */
    public static ExamFragment newInstance(String id) {
        ExamFragment fragment = new ExamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_data", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    public void initData() {
        categoryId = getBundle().getString("intent_data");
        loadExamList();
    }

    private void loadExamList() {
        HttpSend.examList(getAttachActivity(), "1", categoryId, new HttpCallback<HttpData<ExamResponse>>(this) {
            @Override
            public void onSucceed(HttpData<ExamResponse> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    // A null practice counts as 0. The count is posted on every successful load.
                    int count = data.getData().practice == null ? 0 : data.getData().practice.total;
                    EventBus.getDefault().post(new ExamNumEvent(count));
                    // Replaces the whole list, so a reload never duplicates papers.
                    adapter.setNewData(data.getData().paper);
                }
            }

            @Override
            public void a(Call call) {
                super.a(call);
                if (Utils.isObjectEmpty(adapter.getData())) {
                    showEmpty("暂无试卷");
                }
            }
        });
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Override
    public void initView() {
        adapter = new TestExamAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tvContent) {
            //跳转试卷练习
            ExamDetailsActivity.startByType(getAttachActivity(), 1, this.adapter.getData().get(position).paper_id);
        } else if (view.getId() == R.id.ivDownload) {
            CommonResponse commonResponse = UserManager.getInstance().getCommonResponse();
            // A missing common response counts as non-VIP. VIP users get no action here.
            if (commonResponse == null || commonResponse.getVip() == 0) {
                toast((CharSequence) "请购买VIP下载真题练习");
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Runs on the main thread because it reloads the list that feeds the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sheetSubmit(SubmitSheetEvent event) {
        loadExamList();
    }
}
