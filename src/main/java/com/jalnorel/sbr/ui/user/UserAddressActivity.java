/*
 * Lists the user's shipping addresses and reloads them on several triggers. The triggers are
 * opening the screen, pull-to-refresh, an AddAddressEvent, and the presenter's callbacks after a
 * change or delete. Making an address the default goes through AddressChangePresenter. Deletion
 * happens in two steps: a tvDelete tap stores the id in selectedAddressId and shows a confirmation
 * popup. An AnswerSubmitEvent then asks the presenter to delete that stored id. Every reload
 * replaces the whole adapter list.
 */
package com.jalnorel.sbr.ui.user;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.action.StatusAction;
import com.jalnorel.sbr.base.BaseMvpActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.AddressResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.AddAddressEvent;
import com.jalnorel.sbr.model.event.AnswerSubmitEvent;
import com.jalnorel.sbr.mvp.CreatePresenter;
import com.jalnorel.sbr.mvp.PresenterVariable;
import com.jalnorel.sbr.ui.dialog.DeleteAddressPopup;
import com.jalnorel.sbr.ui.user.adapter.UserAddressAdapter;
import com.jalnorel.sbr.ui.user.presenter.AddressChangePresenter;
import com.jalnorel.sbr.ui.user.view.AddressChangeView;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = {AddressChangePresenter.class})
public class UserAddressActivity extends BaseMvpActivity implements StatusAction, AddressChangeView,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshListener {

    @BindView(R.id.hl_status_hint)
    public HintLayout mHintLayout;
    @BindView(R.id.rl_status_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView mRecyclerView;

    private UserAddressAdapter adapter;
    @PresenterVariable
    public AddressChangePresenter presenter;
    // Shared between the tvDelete tap and the later delete event. It stays null until the first
    // delete tap, and each new tap overwrites it.
    public String selectedAddressId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_address;
    }

    @Override
    public void initData() {

        // The adapter and listeners are set up before the first load, because the load callbacks
        // read the adapter.
        adapter = new UserAddressAdapter();
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        loadAddressList();
    }

    @Override
    public void initView() {
        // Loading more is disabled because each request fetches the complete list.
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 添加地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addAddressEvent(AddAddressEvent event) {
        loadAddressList();
    }

    /**
     * 列表点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        LogUtils.info("onItemClick: " + position);
    }

    @OnClick(R.id.tvCommit)
    public void commit() {
        startActivity(AddressDetailsActivity.class);
    }

    /**
     * 删除地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAddressEvent(AnswerSubmitEvent event) {
        // Deletes whichever id the most recent tvDelete tap stored. If no tap happened yet, null
        // is passed.
        presenter.deleteAddress(selectedAddressId);
    }

    // Both presenter callbacks reload the full list instead of patching one row.
    @Override
    public void onAddressDeleted() {
        loadAddressList();
    }

    @Override
    public void onAddressChanged() {
        loadAddressList();
    }

    private void loadAddressList() {
        HttpSend.listAddress(this, new HttpCallback<HttpData<List<AddressResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<AddressResponse>> result) {

                // Runs before the success check, so the status hint is cleared even when the
                // server reports failure.
                hideStatus();

                super.onSucceed(result);
                // A failed result keeps the previous rows on screen.
                if (!result.isSuccess()) {
                    return;
                }

                adapter.setNewData(result.getData());
            }

            @Override
            public void onEnd(Call call) {
                // onEnd runs after both success and failure, so the refresh spinner always stops
                // here.
                super.onEnd(call);
                mRefreshLayout.finishRefresh();
                // Checks the adapter, not the response. For example, a failed reload still toasts
                // if the list was already empty, and does not toast if old rows remain.
                if (Utils.isCollectionEmpty(adapter.getData())) {
                    toast("暂无收货地址");
                }
            }
        });
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    /**
     * 选项点击
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        LogUtils.info("onItemChildClick: " + position);

        AddressResponse item = adapter.getItem(position);
        // Tapping an address that already has is_default 1 sends nothing. Otherwise the item is
        // marked 1 locally before the presenter call, and the reload in onAddressChanged then
        // shows the server's state.
        if (view.getId() == R.id.llNormal) {
            if (item.is_default != 1) {
                item.is_default = 1;
                presenter.changeAddress(item);
            }
        } else if (view.getId() == R.id.tvEdit) {
            AddressDetailsActivity.start(this, item);
        } else if (view.getId() == R.id.tvDelete) {
            // The id must be stored before the popup opens, because the confirmation arrives later
            // only as an event.
            selectedAddressId = item.user_address_id;
            new XPopup.Builder(getContext())
                    .asCustom(new DeleteAddressPopup(getContext()))
                    .show();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadAddressList();
    }
}
