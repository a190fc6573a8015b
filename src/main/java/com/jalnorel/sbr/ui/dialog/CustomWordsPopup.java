/*
 * Shows a translated word in an XPopup bubble attached to a view: the word, its first English
 * phonetic symbol, a parts-of-speech list, a collect toggle and a speaker icon that streams
 * pronunciation audio. The library inflates pop_words before onCreate runs. onCreate then calls
 * findViews, bindData and bindListeners in that order, because the later two write to and attach
 * listeners on the views findViews fetches. The MediaPlayer exists only when a result was given,
 * and onDestroy stops and releases it.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.DictResponse;
import com.jalnorel.sbr.http.response.PartsBean;
import com.jalnorel.sbr.http.response.TransResultBean;
import com.jalnorel.sbr.ui.words.adapter.SymbolsAdapter;
import com.jalnorel.sbr.utils.GsonUtil;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.widget.layout.WrapRecyclerView;

/**
 * Bubble-attached variant of the word popup. Views are looked up and bound in the onCreate() override,
 * after super.onCreate().
 */
public class CustomWordsPopup extends BubbleAttachPopupView implements View.OnClickListener {
    public View bottomTriangle;
    public View topTriangle;
    public ImageView collectIcon;
    public TextView symbolsText;
    public ImageView symbolsIcon;
    public WrapRecyclerView recyclerView;
    public boolean collected;
    public TransResultBean result;
    public TextView wordText;
    public String ttsUrl;
    public MediaPlayer mediaPlayer;

    public CustomWordsPopup(@NonNull Context context, TransResultBean result, Point anchorPoint) {
        super(context);
        this.result = result;
        this.anchorPoint = anchorPoint;
    }

    public Point anchorPoint;

    private void bindData() {
        // Without a result, the views keep their layout defaults and no player is created.
        if (result == null) return;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        wordText.setText(result.getSrc());
        ttsUrl = result.getSrc_tts();
        String dict = result.getDict();
        if (!TextUtils.isEmpty(dict)) {
            try {
                // Only the first symbols entry is used. A null along the chain or an empty symbols
                // list throws, and the catch logs it, leaving the phonetic text and list unbound.
                DictResponse dictResponse = GsonUtil.fromJson(dict, DictResponse.class);
                symbolsText.setText(dictResponse.word_result.simple_means.symbols.get(0).ph_en);
                BaseQuickAdapter<PartsBean, BaseViewHolder> adapter = new SymbolsAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setNewData(dictResponse.word_result.simple_means.symbols.get(0).parts);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.log("翻译解析失败");
            }
        }
    }

    private void playTts() {
        try {
            // A clip still playing is stopped before reset, so a second tap restarts with a fresh
            // prepare. With no result the player is null, and the exception this causes is caught
            // below.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // 重新设置数据源前需回到初始状态
            mediaPlayer.reset();
            LogUtils.log("src_tts: " + ttsUrl);
            mediaPlayer.setDataSource(ttsUrl);
            // The URL loads off the main thread; the prepared listener set in bindData starts it.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        bottomTriangle = findViewById(R.id.viewBottomTriangle);
        topTriangle = findViewById(R.id.viewTopTriangle);
        collectIcon = findViewById(R.id.iv_collect);
        symbolsText = findViewById(R.id.tv_symbols);
        symbolsIcon = findViewById(R.id.iv_symbols);
        recyclerView = findViewById(R.id.recyclerView);
        wordText = findViewById(R.id.tvWord);
    }

    private void bindListeners() {
        // Taps on the backdrop call dismiss(); the card below gets its own listener so its taps are
        // consumed there.
        findViewById(R.id.layoutBg).setOnClickListener(view -> dismiss());
        findViewById(R.id.layout).setOnClickListener(view -> LogUtils.log("点击pop"));
        collectIcon.setOnClickListener(this);
        symbolsIcon.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Chooses the action by view id: the collect icon flips local state and its drawable, and
        // the symbols icon plays the pronunciation again.
        int id = v.getId();
        if (id == R.id.iv_collect) {
            collected = !collected;
            collectIcon.setImageResource(collected ? R.drawable.dc_sc : R.drawable.dc_wsc);
        } else if (id == R.id.iv_symbols) {
            playTts();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no result was bound, so cleanup is skipped.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViews();
        bindData();
        bindListeners();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_words;
    }
}
