/*
 * Shows a positioned translation popup for one word. The constructor stores the translation result
 * and an anchor point, and onCreate looks up the views, slides the pointer triangles to the
 * anchor's x, fills the word, phonetic and parts-of-speech list from the result's JSON dict, then
 * attaches click handlers. The MediaPlayer created in bindData is shared with playTts and released
 * in onDestroy, so the speaker tap depends on onCreate having bound data first. The content height
 * is recorded once after the first layout and exposed through getPopHeight.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.PositionPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.DictResponse;
import com.jalnorel.sbr.http.response.PartsBean;
import com.jalnorel.sbr.http.response.TransResultBean;
import com.jalnorel.sbr.ui.words.adapter.SymbolsAdapter;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.GsonUtil;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.widget.layout.WrapRecyclerView;

/**
 * des:单词翻译弹窗
 */
public class WordsPopup extends PositionPopupView implements View.OnClickListener {
    
    public ImageView collectIcon;
    public View topTriangle, bottomTriangle;
    public WrapRecyclerView partsList;
    public TextView wordText, symbolsText;
    public ImageView symbolsImage;
    public LinearLayout bgLayout;
    public MediaPlayer mediaPlayer;
    public TransResultBean result;
    public String ttsUrl;
    public boolean collected;
    /**
     * popHeight stays 0 until the one-shot layout listener in bindData fires, and that listener is
     * only added when the dict parses.
     */
    public int index = 0, popHeight;
    public Point anchorPoint;
   
    public WordsPopup(@NonNull Context context, TransResultBean result, Point anchorPoint) {
        super(context);
        this.result = result;
        this.anchorPoint = anchorPoint;
    }
    
    @Override
    public int getImplLayoutId() {
        return R.layout.pop_words;
    }
    
    /**
     * Compares against half the screen height using integer division: on a 2000 px screen a y of
     * 1001 counts as the lower half but 1000 does not, and a missing anchor counts as the upper
     * half.
     */
    public boolean isPointInLowerHalf() {
        if (anchorPoint == null)
            return false;
        return anchorPoint.y > DisplayUtils.getScreenHeight() / 2;
    }
    
    public int getPopHeight() {
        return popHeight;
    }
    
    @Override
    public int getPopupWidth() {
        return DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(32.0F);
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_collect) {
            // Toggling only flips the flag and swaps between the two icons; nothing here saves the
            // choice.
            collected = !collected;
            collectIcon.setImageResource(collected ? R.drawable.dc_sc : R.drawable.dc_wsc);
        } else if (id == R.id.iv_symbols) {
            playTts();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player exists only when bindData got a non-null result, so this check covers popups
        // built without one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
    
    /*播放tts*/
    private void playTts() {
        try {
            // reset returns the player to idle so that a repeated tap can set the data source
            // again; any exception here is printed and swallowed, so a failed tap plays nothing.
            mediaPlayer.reset();
            LogUtils.error("src_tts: " + ttsUrl);
            mediaPlayer.setDataSource(ttsUrl);
            // The player starts from its prepared listener, set in bindData.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        // Both triangles share one LinearLayout.LayoutParams taken from the bottom triangle,
        // shifted so each left edge sits dpToPx(16) left of the anchor's x; initViews must run
        // first or these fields are null.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomTriangle.getLayoutParams();
        params.leftMargin = anchorPoint.x - DisplayUtils.dpToPx(16.0F);
        topTriangle.setLayoutParams(params);
        bottomTriangle.setLayoutParams(params);
        topTriangle.setVisibility(VISIBLE);
        bindData();
        initListeners();
    }
    
    private void bindData() {
        // With no result the method returns before creating the MediaPlayer and before the measure
        // call, so the word, phonetic and list stay empty.
        index = 0;
        if (result == null) return;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        wordText.setText(result.getSrc());
        ttsUrl = result.getSrc_tts();
        // 拿翻译
        final String dict = result.getDict();
        if (!TextUtils.isEmpty(dict)) {
            try {
                // A parse error or an absent field anywhere in the chain below, including an empty
                // symbols list, lands in the catch. That leaves the later views unfilled and no
                // height listener registered. Only the first symbol entry is ever shown.
                DictResponse dictResponse = GsonUtil.fromJson(dict, DictResponse.class);
                // 音标
                symbolsText.setText(dictResponse.word_result.simple_means.symbols.get(0).ph_en);
                // 设置词性
                BaseQuickAdapter<PartsBean, BaseViewHolder> adapter = new SymbolsAdapter();
                partsList.setAdapter(adapter);
                adapter.setNewData(dictResponse.word_result.simple_means.symbols.get(0).parts);
                bgLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing itself first makes this run once, capturing the content height
                        // after the first layout pass.
                        bgLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        popHeight = getPopupContentView().getHeight();
                        LogUtils.info("popHeight: " + popHeight);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error("翻译解析失败");
            }
        }
        // measure(0, 0) passes an unspecified spec of size 0 for both dimensions, letting the
        // layout size itself to its content.
        bgLayout.measure(0, 0);
    }
    
    private void initViews() {
        bottomTriangle = findViewById(R.id.viewBottomTriangle);
        topTriangle = findViewById(R.id.viewTopTriangle);
        collectIcon = findViewById(R.id.iv_collect);
        symbolsText = findViewById(R.id.tv_symbols);
        symbolsImage = findViewById(R.id.iv_symbols);
        partsList = findViewById(R.id.recyclerView);
        wordText = findViewById(R.id.tvWord);
        bgLayout = findViewById(R.id.layoutBg);
    }
    
    private void initListeners() {
        // Tapping the background layout dismisses the popup, while the inner layout's listener
        // only logs.
        findViewById(R.id.layoutBg).setOnClickListener(view -> dismiss());
        findViewById(R.id.layout).setOnClickListener(view -> {
            LogUtils.error("点击pop");
        });
        collectIcon.setOnClickListener(this);
        symbolsImage.setOnClickListener(this);
    }
    
    public static int toMeasureSpec(int value) {
        // WRAP_CONTENT maps to UNSPECIFIED mode and anything else to EXACTLY, so 300 becomes an
        // exact 300 px spec.
        int mode = (value == ViewGroup.LayoutParams.WRAP_CONTENT) ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(value), mode);
    }
}
