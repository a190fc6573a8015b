/*
 * Shows VIP plans in a three-column grid and opens payment for the chosen one. initView must run
 * first: it creates the adapter and registers the listeners. The plan request in initData then
 * fills that adapter. On a non-empty result the first plan is selected, and its price goes onto
 * the open button. Taps on plans move the single selection and update the price. Tapping the
 * button passes the selected plan to VipPayActivity.
 */
package com.jalnorel.sbr.ui.user;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.aop.SingleClick;
import com.jalnorel.sbr.base.BaseMvpActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.VipListResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.user.adapter.VipListAdapter;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.List;

public class OpenVipActivity extends BaseMvpActivity
        implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;
    @BindView(R.id.tv_open)
    public ShapeTextView mTvOpen;

    /**
     * Created in initView. The success callback in initData dereferences it, so it must exist
     * before the plan response arrives.
     */
    private VipListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    public void initData() {

        HttpSend.vipList(this, new HttpCallback<HttpData<List<VipListResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<VipListResponse>> result) {
                super.onSucceed(result);
                List<VipListResponse> datas = result.getData();
                // On an empty result nothing changes. The grid stays empty and the open button
                // keeps the visibility the layout gives it.
                if (!Utils.isObjectEmpty(datas)) {
                    // With three plans returned, plan 0 is marked selected before setNewData, so
                    // the grid draws it highlighted and the button shows its price.
                    VipListResponse vipListResponse = datas.get(0);
                    vipListResponse.setSelect(true);
                    showPrice(vipListResponse.getPrice());
                    adapter.setNewData(datas);
                    mTvOpen.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Only a toast is shown. The grid stays empty and there is no retry.
                toast("获取套餐失败");
            }
        });

    }

    @Override
    public void initView() {

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new VipListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        setOnClickListener(mTvOpen);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Clears every flag first, so exactly one plan stays selected. For example, tapping index
        // 2 after index 0 leaves only index 2 flagged.
        for (VipListResponse entity : adapter.getData()) {
            entity.setSelect(false);
        }
        VipListResponse vip = adapter.getData().get(i);
        vip.setSelect(true);
        // Redraws every cell, not just the tapped one, so the previously highlighted plan loses
        // its highlight.
        adapter.notifyDataSetChanged();
        showPrice(vip.getPrice());
    }

    private void showPrice(String price) {
        // The price string is used as given. For example, "30" becomes "30元  开通会员".
        mTvOpen.setText(price + "元  开通会员");
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        super.onClick(v);
        if (v == mTvOpen) {
            VipListResponse select = null;
            // Takes the first flagged plan. It is null only when no plan was ever selected, for
            // example when the list never loaded.
            for (VipListResponse entity : adapter.getData()) {
                if (entity.isSelect()) {
                    select = entity;
                    break;
                }
            }
            if (select == null) {
                toast("请选择套餐");
                return;
            }
            VipPayActivity.start(this, select);
        }
    }
}
