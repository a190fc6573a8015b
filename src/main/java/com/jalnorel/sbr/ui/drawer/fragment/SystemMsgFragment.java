/*
 * Shows one category of system notices as a paged list with pull-to-refresh and load-more, and
 * lets the user open or delete each one. loadData sends the category and the page counter with the
 * list request, and its callbacks replace or append adapter data, move the page forward and set
 * the refresh layout's no-more-data state. Row clicks reach onItemChildClick, which deletes
 * through the server or opens the notice and marks an unread one as read. The callbacks use the
 * adapter built in initView, so it must exist before any response arrives.
 */
package com.jalnorel.sbr.ui.drawer.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.action.StatusAction;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.SystemMsgResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.drawer.adapter.SystemMsgAdapter;
import com.jalnorel.sbr.ui.mine.BrowserActivity;
import com.jalnorel.sbr.ui.review.NewWordsActivity;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.Collection;
import java.util.List;

import okhttp3.Call;

/**
 * 系统消息
 */
public class SystemMsgFragment extends MyFragment implements StatusAction, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.hl_status_hint)
    public HintLayout mHintLayout;
    @BindView(R.id.rl_status_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView mRecyclerView;

    public SystemMsgAdapter adapter;

    /**
     * Notice category sent with each list request. initData reads it from the arguments with a
     * default of 1, and a value of 3 makes a row click open the new-words screen.
     */
    public int type;

    /**
     * Next page to request. It moves forward only after a successful load that is not an empty
     * later page, and refresh resets it to 1.
     */
    public int page = 1;

    private void loadData() {
        HttpSend.noticeList(getAttachActivity(), type, page, new HttpCallback<HttpData<List<SystemMsgResponse>>>(SystemMsgFragment.this) {

            @Override
            public void onSucceed(HttpData<List<SystemMsgResponse>> result) {
                super.onSucceed(result);
                // Page 1 replaces the list, so a refresh drops the old rows; later pages append.
                if (page == 1) {
                    adapter.setNewData(result.getData());
                } else {
                    adapter.addData(result.getData());
                }
                // An empty later page ends paging and leaves page unchanged; any other result
                // advances it. After the first load page is 2, so load-more asks for page 2. An
                // empty first page still advances the counter.
                if (page > 1 && Utils.isObjectEmpty(result.getData())) {
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    mRefreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // A failed later page stops further load-more attempts; a failed first page leaves
                // paging open.
                if (page > 1) {
                    mRefreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // Runs after either success or failure, so both spinners stop in every case, and
                // an empty adapter then shows the empty hint.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (Utils.isObjectEmpty(adapter.getData())) {
                    showEmpty("暂无消息");
                }

            }
        });
    }

    public static SystemMsgFragment newInstance(int type) {
        SystemMsgFragment fragment = new SystemMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        this.type = getInt("intent_type",1);
        loadData();
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Override
    public void initView() {

        adapter = new SystemMsgAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_msg;
    }

    private void deleteNotice(final int position, final SystemMsgResponse item) {
        // Removes the row at the position captured at click time, and only when the server reports
        // success.
        HttpSend.delNotice(getAttachActivity(), item.user_notice_id, new HttpCallback<HttpData<Void>>(SystemMsgFragment.this,true) {
            @Override
            public void onSucceed(HttpData<Void> result) {
                super.onSucceed(result);
                if(result.isSuccess()){
                    adapter.remove(position);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    private void markAsRead(SystemMsgResponse item) {
        HttpSend.readNotice(getAttachActivity(), item.user_notice_id, new HttpCallback<HttpData<Void>>(SystemMsgFragment.this) {
            @Override
            public void onSucceed(HttpData<Void> result) {
                super.onSucceed(result);
                if(result.isSuccess()){
                    // Stamps read_time with the current time in seconds so it is no longer 0, then
                    // redraws all rows so the title turns grey.
                    item.read_time = System.currentTimeMillis()/1000;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final SystemMsgResponse item = this.adapter.getItem(position);
        if(view.getId() == R.id.tv_delete){
            deleteNotice(position,item);
        }else if(view.getId() == R.id.ll_layout){

            if(type == 3){
                startActivity(NewWordsActivity.class);
            }else {
                BrowserActivity.startWithData(getAttachActivity(), item.title, item.msg);
            }

            // An unread notice is marked read after its screen is opened, whichever screen that
            // is.
            if(item.read_time == 0){//未读
                markAsRead(item);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Does not reset the counter: loadData requests the page already advanced by the last
        // successful load.
        loadData();
    }

}
