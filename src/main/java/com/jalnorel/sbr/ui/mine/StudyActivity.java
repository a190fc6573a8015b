/*
 * Fetches the study group rows from the server with HttpSend.study and shows them in a list,
 * switching the status layout between retry, empty and content.
 */
package com.jalnorel.sbr.ui.mine;

import com.hjq.http.listener.HttpCallback;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.action.StatusAction;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.StudyResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.mine.adapter.StudyAdapter;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.List;

/**
 * 学习群：按 key/value 行显示
 */
public class StudyActivity extends MyActivity implements StatusAction {

    public HintLayout hintLayout;
    public WrapRecyclerView recyclerView;
    public StudyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study;
    }

    @Override
    public void initView() {
        hintLayout = findViewById(R.id.hl_study_hint);
        recyclerView = findViewById(R.id.rv_study_list);
        findViewById(R.id.tv_study_back).setOnClickListener(v -> finish());
        adapter = new StudyAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        HttpSend.study(this, new HttpCallback<HttpData<List<StudyResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<StudyResponse>> result) {
                super.onSucceed(result);
                // A reply that arrives but reports failure shows the server message and a retry
                // layout; tapping retry calls initData again and resends the request.
                if (!result.isSuccess()) {
                    toast(result.getMessage());
                    showRetryLayout(v -> initData());
                } else if (Utils.isCollectionEmpty(result.getData())) {
                    showEmpty("");
                } else {
                    // Only a non-empty successful list reaches the adapter.
                    hideStatus();
                    adapter.setNewData(result.getData());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Network or parsing failures get the same retry layout as a failed reply, but
                // without the server message toast.
                showRetryLayout(v -> initData());
            }
        });
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }
}
