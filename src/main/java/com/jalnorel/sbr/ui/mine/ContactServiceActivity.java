/*
 * Shows a list of customer service entries fetched from the server along with a fixed version
 * label, and copies an entry's value when one of its child views is tapped. ButterKnife binds the
 * two views, initView builds the adapter, and initData fills it from HttpSend.customer.
 */
package com.jalnorel.sbr.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.StudyResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.mine.adapter.ServiceAdapter;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.List;

/**
 * 联系客服
 */
public class ContactServiceActivity extends MyActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tvVersion)
    public TextView tvVersion;

    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;

    public ServiceAdapter adapter;

    @Override
    public void initData() {
        // On success the returned list replaces the adapter data, while a server-side failure or a
        // request error is shown as a toast with its message. The adapter is created in initView,
        // so initView must have run before this callback fires.
        HttpSend.customer(this, new HttpCallback<HttpData<List<StudyResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<StudyResponse>> result) {
                super.onSucceed(result);
                if (result.isSuccess()) {
                    adapter.setNewData(result.getData());
                } else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(e.getMessage());
            }
        });
    }

    @Override
    public void initView() {
        tvVersion.setText("Version 1.0.0");
        adapter = new ServiceAdapter();

        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_service;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses this.adapter because the parameter of the same name is typed as the base adapter;
        // an item must exist at the given position.
        StringUtils.copyText(this.adapter.getItem(position).value, this);
    }
}
