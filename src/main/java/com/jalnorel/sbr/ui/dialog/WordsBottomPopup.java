/*
 * Bottom sheet showing a looked-up word from a TransResultBean: the source word, the translation,
 * the ph_en phonetic and the parts list from the dict JSON, plus a play button for the src_tts
 * audio. onCreate fills the views once. playTts drives one lazily created MediaPlayer, and
 * onDestroy releases it.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.DictResponse;
import com.jalnorel.sbr.http.response.PartsBean;
import com.jalnorel.sbr.http.response.TransResultBean;
import com.jalnorel.sbr.ui.words.adapter.SymbolsAdapter;
import com.jalnorel.sbr.utils.GsonUtil;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.widget.layout.WrapRecyclerView;

/**
 * des: 底部单词翻译弹窗：单词、音标、释义，点击发音播放 src_tts
 */
public class WordsBottomPopup extends BottomPopupView implements View.OnClickListener {

    public TransResultBean result;
    /**
     * The question the word was looked up in; null when opened from the new-words book.
     */
    public String questionId;
    public MediaPlayer mediaPlayer;

    public WordsBottomPopup(@NonNull Context context, TransResultBean result) {
        this(context, result, null);
    }

    public WordsBottomPopup(@NonNull Context context, TransResultBean result, String questionId) {
        super(context);
        this.result = result;
        this.questionId = questionId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.words_bottom_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView wordText = findViewById(R.id.tv_words_bottom_word);
        TextView symbolsText = findViewById(R.id.tv_words_bottom_symbols);
        TextView translationText = findViewById(R.id.tv_words_bottom_translation);
        View playView = findViewById(R.id.tv_words_bottom_play);
        WrapRecyclerView partsList = findViewById(R.id.rv_words_bottom_parts);
        // Without a result the views keep their layout content and only the play button is hidden.
        if (result == null) {
            playView.setVisibility(GONE);
            return;
        }
        wordText.setText(result.getSrc());
        translationText.setText(result.getDst());
        // The play button shows only when a src_tts URL is present, so playTts is only reached
        // with one.
        playView.setVisibility(TextUtils.isEmpty(result.getSrc_tts()) ? GONE : VISIBLE);
        playView.setOnClickListener(this);
        String dict = result.getDict();
        // With no dict JSON the word and translation stay shown, while symbols and parts remain
        // unset.
        if (TextUtils.isEmpty(dict)) {
            return;
        }
        try {
            // Only the first symbols entry is shown, as in the other word popups.
            DictResponse dictResponse = GsonUtil.fromJson(dict, DictResponse.class);
            // A missing field or an empty symbols list throws here and lands in the catch, which
            // logs and leaves symbols and parts unset.
            DictResponse.WordResultBean.SimpleMeansBean.SymbolsBean symbols = dictResponse.word_result.simple_means.symbols.get(0);
            // Example: a ph_en of abc shows as [abc]; an empty one shows nothing.
            symbolsText.setText(TextUtils.isEmpty(symbols.ph_en) ? "" : "[" + symbols.ph_en + "]");
            BaseQuickAdapter<PartsBean, BaseViewHolder> adapter = new SymbolsAdapter();
            partsList.setAdapter(adapter);
            adapter.setNewData(symbols.parts);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("翻译解析失败");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_words_bottom_play) {
            playTts();
        }
    }

    /**
     * Prepares asynchronously and starts once ready; a new tap restarts from the beginning.
     */
    private void playTts() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build());
                // start runs only once prepareAsync completes, so playback waits for the network
                // source without blocking the UI thread.
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            }
            // reset returns the player to the idle state, the only state in which setDataSource is
            // allowed, so repeated taps reuse one player.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(result.getSrc_tts());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("src_tts: " + result.getSrc_tts());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the native player when the popup is destroyed; the null check covers a popup
        // where play was never tapped.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
