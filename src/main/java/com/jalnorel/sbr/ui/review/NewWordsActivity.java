/*
 * Lists the collected words with pull-to-refresh and lets each row be toggled, pronounced,
 * translated or deleted. Child taps are routed by view id and by isEditMode: outside edit mode the
 * row part toggles isSelect, the symbol icon plays audio and the original text fetches a
 * translation shown in a bottom popup; in edit mode the symbol icon deletes the word and the other
 * taps do nothing. onRightClick flips edit mode and copies it into every item. One MediaPlayer,
 * created in initView and released in onDestroy, plays every pronunciation.
 */
package com.jalnorel.sbr.ui.review;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.action.StatusAction;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.CollectionWordResponse;
import com.jalnorel.sbr.http.response.TransResultBean;
import com.jalnorel.sbr.http.response.TranslateResponse;
import com.jalnorel.sbr.http.response.WordsListResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.dialog.WordsBottomPopup;
import com.jalnorel.sbr.ui.review.adapter.NewWordAdapter;
import com.jalnorel.sbr.utils.DoubleUtils;
import com.jalnorel.sbr.utils.GsonUtil;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.sbr.widget.dialog.PopupCallBack;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.List;

import okhttp3.Call;

/**
 * desc   : 我的生词：
 */
public class NewWordsActivity extends MyActivity implements StatusAction, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {

    @BindView(R.id.hl_status_hint)
    public HintLayout mHintLayout;
    @BindView(R.id.rl_status_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView mRecyclerView;

    /**
     * Created in initView; loadWords, onRightClick, deleteWord and the click handlers all read or
     * change its data list.
     */
    public NewWordAdapter adapter;
    /**
     * Starts false; onRightClick toggles it and a refresh, whose items come without the delete
     * state, ends it. It decides whether item taps act normally or delete.
     */
    public boolean isEditMode;
    public MediaPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_words;
    }

    @Override
    public void initView() {
        adapter = new NewWordAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // A single MediaPlayer is reused for every word, starts once prepared and is released in
        // onDestroy.
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
    }

    @Override
    public void initData() {
        loadWords();
    }

    @Override
    public void onRightClick(View view) {
        // With no items there is nothing to mark, so edit mode stays as it is.
        if (Utils.isObjectEmpty(adapter.getData())) {
            return;
        }
        isEditMode = !isEditMode;
        // Each item carries the mode in isDelete, and notifyDataSetChanged redraws every row to
        // match it.
        for (WordsListResponse response : adapter.getData()) {
            response.isDelete = isEditMode;
        }
        adapter.notifyDataSetChanged();
    }

    public static NewWordAdapter getAdapter(NewWordsActivity activity) {
        return activity.adapter;
    }


    @NonNull
    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    private void loadWords() {
        HttpSend.collectionWordsList(this, new HttpCallback<HttpData<List<WordsListResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<WordsListResponse>> result) {
                super.onSucceed(result);
                if (result.isSuccess()) {
                    // setNewData replaces the whole list; on a response that is not successful the
                    // old list stays.
                    adapter.setNewData(result.getData());
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                mRefreshLayout.finishRefresh();
                // The check reads the adapter, so the toast also shows after a failed load when
                // the list was already empty.
                if (Utils.isObjectEmpty(adapter.getData())) {
                    toast("暂无生词");
                }
            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that DoubleUtils.isDoubleClick reports as a double click are dropped before any
        // view id is checked.
        if (DoubleUtils.isDoubleClick()) return;
        WordsListResponse response = this.adapter.getData().get(position);
        if (view.getId() == R.id.layoutPart) {
            if (!isEditMode) {
                // Flips isSelect and redraws only this row; in edit mode the tap changes nothing.
                response.isSelect = !response.isSelect;
                this.adapter.notifyItemChanged(position);
            }
            return;
        }
        if (view.getId() == R.id.ivSymbols) {
            if (!isEditMode) { //播放音频
                playPronunciation(response);
                return;
            }
            // In edit mode the same icon deletes the word instead of playing it.
            deleteWord(position); // 删除生词
            return;
        }
        // In edit mode a tap on the original text matches no branch and does nothing.
        if (view.getId() == R.id.tvOriginally) {
            if (!isEditMode) { //翻译对应生词
                translateWord(response.words);
                return;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void playPronunciation(WordsListResponse response) {
        try {
            // Any exception from parsing extend, reading src_tts or setDataSource is caught below,
            // printed, and no audio plays.
            CollectionWordResponse wordResponse = GsonUtil.fromJson(response.extend, CollectionWordResponse.class);
            String ttsUrl = wordResponse.src_tts;
            // reset returns the shared player to its idle state, which setDataSource requires, and
            // stops a word that is still playing.
            player.reset();
            LogUtils.error("src_tts: " + ttsUrl);
            player.setDataSource(ttsUrl);
            // Playback starts from the prepared listener set in initView.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 翻译对应生词*/
    private void translateWord(String word) {
        HttpSend.translate(getActivity(), word, new HttpCallback<TranslateResponse>(this) {
            @Override
            public void onSucceed(TranslateResponse translateResponse) {
                super.onSucceed(translateResponse);
                List<TransResultBean> results = translateResponse.getTrans_result();
                // Only the first result is used; a failed response, an empty result list or a
                // first result without a dict all show the network toast.
                if (!translateResponse.isSuccess() || Utils.isObjectEmpty(results) || TextUtils.isEmpty(results.get(0).getDict())) {
                    toast("网络错误，请检查网络再试");
                    return;
                }
               // The popup opens through the static forwardWordPopup, which calls showWordPopup on
               // this activity.
               forwardWordPopup(NewWordsActivity.this, results.get(0));

            }
        });
    }

    private void deleteWord(int position) {
        // The word is captured when the request is sent, and that same word leaves the list when
        // the response arrives.
        WordsListResponse word = adapter.getData().get(position);
        HttpSend.delWords(this, word.user_words_id, new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void onSucceed(HttpData<Void> result) {
                super.onSucceed(result);
                if (result.isSuccess()) {
                    // remove(Object) drops the first element equal to the captured word rather
                    // than going by position, so a shift in positions since the tap does not
                    // change which item goes.
                    adapter.getData().remove(word);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /*
     * 开启翻译弹窗*/
    private void showWordPopup(TransResultBean transResultBean) {
        WordsBottomPopup bottomPopup = new WordsBottomPopup(getContext(), transResultBean);
        // The popup has no shadow background and is destroyed on dismiss, so each translation
        // builds a new WordsBottomPopup.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new PopupCallBack() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {

                    }
                }).asCustom(bottomPopup)
                .show();
    }

    public static void forwardWordPopup(NewWordsActivity activity, TransResultBean transResultBean) {
        activity.showWordPopup(transResultBean);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With the flag cleared, the next onRightClick turns edit mode on for the reloaded items.
        isEditMode = false;
        loadWords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The shared player is stopped and released once the screen is destroyed, freeing its
            // native resources.
            player.stop();
            player.release();
        }
    }

}
