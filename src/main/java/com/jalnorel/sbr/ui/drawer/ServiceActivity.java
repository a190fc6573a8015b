/*
 * Shows a refreshable, paged list of articles under an auto-playing banner. loadIndex fetches the
 * portal index and keeps the last-news widget when it is displayed and carries a category id. It
 * then starts loadSlide with the index's top-slide key and, if a widget was kept, passes the first
 * one's category to loadArticles. pageIndex is shared by loadArticles, onLoadMore and onRefresh:
 * it starts at 1 and advances after each accepted page, and a refresh resets it and rebuilds the
 * widget list before reloading the index.
 */
package com.jalnorel.sbr.ui.drawer;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.action.StatusAction;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.ArticleBean;
import com.jalnorel.sbr.http.response.BannerBean;
import com.jalnorel.sbr.http.response.IndexBean;
import com.jalnorel.sbr.http.response.IndexChildBean;
import com.jalnorel.sbr.http.response.VarsBean;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.http.server.HttpUrl;
import com.jalnorel.sbr.ui.drawer.adapter.ServiceAdapter;
import com.jalnorel.sbr.ui.mine.BrowserActivity;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.BannerHolder.CustomViewHolder;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ServiceActivity extends MyActivity implements OnRefreshLoadMoreListener, OnBannerClickListener, StatusAction, BaseQuickAdapter.OnItemClickListener {
    
    @BindView(R.id.hl_status_hint)
    public HintLayout mHintLayout;
    
    @BindView(R.id.rl_status_refresh)
    public SmartRefreshLayout mRefreshLayout;
    
    @BindView(R.id.recyclerView)
    public WrapRecyclerView mRecyclerView;
    
    // 轮播图容器
    @BindView(R.id.bannerCard)
    public CardView bannerCard;
    
    public ServiceAdapter adapter;
    public Banner banner;
    /**
     * bannerImages and banners are kept parallel, with image i taken from banner i, so a click
     * position on the carousel indexes banners directly.
     */
    public List<String> bannerImages = new ArrayList<>();
    public List<BannerBean> banners = new ArrayList<>();
    public List<IndexChildBean> indexChildren = new ArrayList<>();
    /**
     * pageIndex holds the page that the next loadArticles call will request, not the last one
     * loaded.
     */
    public int pageIndex = 1, pageSize = 20;
    public String categoryId;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_service;
    }
    
    @Override
    public void initView() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // 创建适配器
        adapter = new ServiceAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // 设置轮播
        banner = findViewById(R.id.banner);
        // The carousel starts on the still-empty image list and flips every 3000 ms; loadSlide
        // later fills the list and calls update.
        banner.setAutoPlay(true)
                .setPages(bannerImages, new CustomViewHolder())
                .setDelayTime(3000)
                .setOnBannerClickListener(this)
                .start();
    }
    
    @Override
    public void initData() {
        // 请求首页
        loadIndex();
    }
    
    private void handleIndexData(HttpData<IndexBean> data) {
        // 最新资讯
        addIndexChild(data.getData().getWidgets().getLast_news());
    }
    
    private void addIndexChild(IndexChildBean indexChildBean) {
        // A widget is kept only when display equals 1 and its vars carry a non-empty category id,
        // which lets loadIndex read the first entry's category without further checks.
        if (indexChildBean != null && indexChildBean.getDisplay() == 1) {
            VarsBean vars = indexChildBean.getVars();
            if (vars != null && !TextUtils.isEmpty(vars.getCategory_id())) {
                indexChildren.add(indexChildBean);
            }
        }
    }
    
    /*加载首页*/
    private void loadIndex() {
        HttpSend.portalIndex(getActivity(), new HttpCallback<HttpData<IndexBean>>(this) {
            @Override
            public void onSucceed(HttpData<IndexBean> data) {
                if (data.isSuccess()) {
                    // 处理首页信息
                    handleIndexData(data);
                    // The banner request is started alongside the article request, and neither
                    // waits on the other.
                    IndexBean.VarsDtoBean vars = data.getData().getVars();
                    if (vars != null) {
                        // 首页轮播
                        loadSlide(vars.getTop_slide());
                    }
                    if (!Utils.isCollectionEmpty(indexChildren)) {
                        categoryId = indexChildren.get(0).getVars().getCategory_id();
                        loadArticles();
                    }
                }
            }
    
            @Override
            public void onEnd(Call call) {
                mRefreshLayout.finishRefresh();
                // When no widget was kept there is no category to page through, so load-more is
                // disabled and the empty hint is shown.
                if (Utils.isCollectionEmpty(indexChildren)) {
                    mRefreshLayout.setNoMoreData(true);
                    showEmpty("暂无咨询");
                }
            }
        });
    }
    
    /*加载首页轮播*/
    private void loadSlide(String key) {
        HttpSend.slide(this, key, new HttpCallback<HttpData<List<BannerBean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<BannerBean>> data) {
                super.onSucceed(data);
                if (data.isSuccess() && !Utils.isObjectEmpty(data.getData())) {
                    bannerCard.setVisibility(View.VISIBLE);
                    // Both lists are cleared before refilling, so a refresh replaces the slides
                    // instead of appending. When the response is empty, the previous slides and
                    // the card visibility stay as they were.
                    bannerImages.clear();
                    banners.clear();
                    banners.addAll(data.getData());
                    for (BannerBean bannersBean : banners) {
                        bannerImages.add(StringUtils.getImageUrl(bannersBean.image));
                    }
                    banner.update(bannerImages);
                }
            }
        });
    }
    
    public void loadArticles() {
        HttpSend.articles(this, pageIndex, pageSize, categoryId, new HttpCallback<HttpData<List<ArticleBean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<ArticleBean>> data) {
                // Page 1 replaces the list and later pages append. Trace: page 1 returns 20 items,
                // so pageIndex becomes 2; page 2 returns none, so no-more is set and pageIndex
                // stays 2. An empty page 1 still advances pageIndex, because the stop applies only
                // past page 1.
                if (pageIndex == 1) adapter.setNewData(data.getData());
                else adapter.addData(data.getData());
                if (pageIndex > 1 && Utils.isObjectEmpty(data.getData())) {
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    pageIndex++;
                    mRefreshLayout.setNoMoreData(false);
                }
            }
    
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // A failed later page stops further loading without moving pageIndex; a failed
                // first page leaves the paging state unchanged.
                if (pageIndex > 1)
                    mRefreshLayout.setNoMoreData(true);
            }
    
            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // Both the refresh and load-more indicators are finished here because this one
                // method serves both gestures.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (Utils.isObjectEmpty(adapter.getData()))
                    showEmpty("暂无咨询");
            }
        });
    }
    
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // the page index already advanced after the last successful load
        loadArticles();
    }
    
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // addIndexChild only appends, so without this clear a refresh would stack duplicates and
        // keep reading the old first entry.
        indexChildren.clear();
        loadIndex();
    }
    
    @Override
    public void onBannerClick(View view, List data, int position) {
        // position indexes banners, relying on it staying in step with bannerImages.
        BrowserActivity.start(this, banners.get(position).url);
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter shadows the field, so this.adapter is used to fetch the article whose id
        // fills ARTICLES_DETAILS.
        BrowserActivity.start(this, String.format(HttpUrl.ARTICLES_DETAILS, this.adapter.getItem(position).getId()));
    }
    
    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
