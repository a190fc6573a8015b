/*
 * Shows the user's wrong questions as a paged list with pull-to-refresh and load-more, both driven
 * by the shared page counter that the list callback advances. Tapping a row fetches that
 * question's details and opens a practice or report screen chosen by its question_type_id. The
 * title's right button opens DeleteWrongPopup. A later DeleteWrongEvent sends a delete-all request
 * that empties the list on success. The list and delete callbacks all write to the same adapter.
 */
package com.jalnorel.sbr.ui.review;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.action.StatusAction;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.http.response.WrongResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.DeleteWrongEvent;
import com.jalnorel.sbr.ui.dialog.DeleteWrongPopup;
import com.jalnorel.sbr.ui.review.adapter.WrongQuestionAdapter;
import com.jalnorel.sbr.ui.words.ReadingReportActivity;
import com.jalnorel.sbr.ui.words.SingleAgainActivity;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WrongQuestionActivity extends MyActivity implements StatusAction, BaseQuickAdapter.OnItemClickListener,
        OnRefreshLoadMoreListener {

    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    @BindView(R.id.rl_status_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    WrapRecyclerView mRecyclerView;

    private WrongQuestionAdapter adapter;

    /**
     * Page number for the next list request. It starts at 1, and a refresh sets it back to 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrong_question;
    }

    @Override
    protected void initView() {
        adapter = new WrongQuestionAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        loadWrongList();
    }

    @Override
    public void onRightClick(View view) {
        // An empty list has nothing to delete, so the popup is not shown.
        if (Utils.isObjectEmpty(adapter.getData())) return;
        new XPopup.Builder(getContext())
                .asCustom(new DeleteWrongPopup(getContext()))
                .show();
    }

    /**
     * Each DeleteWrongEvent delivered on the main thread clears all wrong questions through
     * deleteAllWrong, without reloading the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delete(DeleteWrongEvent event) {
        deleteAllWrong();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
        openWrongQuestion(this.adapter.getItem(position));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Setting page back to 1 makes the callback replace the rows instead of appending to them.
        page = 1;
        loadWrongList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadWrongList();
    }

    private void loadWrongList() {
        HttpSend.errorList(this, page, new HttpCallback<HttpData<List<WrongResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<WrongResponse>> data) {
                super.onSucceed(data);
                //分页
                if (page == 1) {
                    adapter.setNewData(data.getData());
                } else {
                    adapter.addData(data.getData());
                }
                // Trace: a refresh loads page 1 and page becomes 2. A load-more that returns rows
                // appends them and page becomes 3. A later load-more that returns no rows sets
                // no-more-data and leaves page at 3. An empty first page still moves page to 2.
                if (page > 1 && Utils.isObjectEmpty(data.getData())) {
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    mRefreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // Both finish calls run after each request, because this callback serves refresh
                // and load-more alike.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (Utils.isObjectEmpty(adapter.getData())) {
                    showEmpty("暂无错题");
                }
            }
        });
    }

    private void openWrongQuestion(WrongResponse wrong) {
        // The progress dialog opened here is closed in onEnd below.
        showDialog();
        HttpSend.details(this, wrong.question_id, new HttpCallback<HttpData<QuestionsResponse>>(this) {
            @Override
            public void onSucceed(HttpData<QuestionsResponse> data) {
                super.onSucceed(data);
                // Only the first question in the returned list decides the target screen.
                if (data.isSuccess() && !Utils.isObjectEmpty(data.getData().question)) {
                    List<QuestionResponse> result = data.getData().question;
                    switch (result.get(0).question_type_id) {
                        // question_type_id 1 or 2 opens SingleAgainActivity with just that first
                        // question. Any other type opens ReadingReportActivity with the whole
                        // response, its question list and the row's question_type_name.
                        case 1:
                        case 2:
                            SingleAgainActivity.startWithQuestion(getActivity(), result.get(0));
                            break;
                        default:
                            ReadingReportActivity.start(getActivity(), data.getData(), data.getData().question, wrong.question_type_name);
                    }
                } else {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(R.string.http_response_error);
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                hideDialog();
            }
        });
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    /**
     * 删除错题，成功后清空列表
     */
    public void deleteWrongByType(String questionType) {
        // On success the adapter's list is cleared in place and redrawn. page is not reset here;
        // the next pull-to-refresh starts from page 1 through onRefresh.
        HttpSend.errorCollection(getActivity(), questionType, new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void onSucceed(HttpData<Void> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    showEmpty("暂无错题");
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtils.show(R.string.http_response_error);
            }
        });
    }

    private void deleteAllWrong() {
        HttpSend.delError(this, "-1", "", new HttpCallback<HttpData<Void>>(this, true) {
            @Override
            public void onSucceed(HttpData<Void> data) {
                super.onSucceed(data);
                // A non-success response leaves the list as it was and shows no message.
                if (data.isSuccess()) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    showEmpty("暂无错题");
                }
            }
        });
    }

}
