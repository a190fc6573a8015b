/*
 * Builds a PopupWindow that shows a translated word above or below a tapped point, with its first
 * phonetic symbol, a list of parts of speech, a collect toggle and a speaker icon that streams
 * pronunciation audio. The constructor inflates the layout, places the arrow using anchorPoint,
 * binds the TransResultBean and wires the listeners. It ends with an unspecified measure, so
 * show() can read the measured height before the window is laid out. Closing by back key, backdrop
 * tap or outside touch notifies the owning FlowLayoutTextView and releases the MediaPlayer.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.DictResponse;
import com.jalnorel.sbr.http.response.PartsBean;
import com.jalnorel.sbr.http.response.TransResultBean;
import com.jalnorel.sbr.ui.words.adapter.SymbolsAdapter;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.GsonUtil;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class CuWordsPopup implements View.OnClickListener {
    public PopupWindow popupWindow;
    public Context context;

    /**
     * Screen point of the tap. Its x sets the arrow's left margin, and its y, compared with half
     * the screen height, decides whether the popup opens above or below. The constructor reads x
     * directly, so this must not be null there.
     */
    public Point anchorPoint;
    public TextView wordText;
    public View bottomTriangle;
    public View topTriangle;
    public ImageView collectIcon;
    public TextView symbolsText;
    public ImageView symbolsIcon;
    public WrapRecyclerView recyclerView;
    /**
     * Local state only: each tap on the collect icon flips it and swaps the icon between the two
     * drawables, with no other effect.
     */
    public boolean collected;
    public TransResultBean result;
    public FlowLayoutTextView flowLayout;
    public View popupView;
    public String ttsUrl;
    /**
     * Created only in bindData when a result exists, so it stays null for a popup built without a
     * result.
     */
    public MediaPlayer mediaPlayer;

    /**
     * result may be null; then only the views, listeners and arrow position are set up and the
     * layout measured.
     */
    public CuWordsPopup(@NonNull Context context, TransResultBean result, Point anchorPoint, FlowLayoutTextView flowLayout) {
        this.context = context;
        this.result = result;
        this.anchorPoint = anchorPoint;
        this.flowLayout = flowLayout;
        initPopup();
    }

    private void initPopup() {
        inflateViews();

        // The cast requires the bottom arrow's parent to be a LinearLayout. One params object is
        // set on both arrows, so they share the same left margin: the anchor x minus 16dp. For
        // example, a tap at x=200px on a 3x screen gives 200 - 48 = 152px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomTriangle.getLayoutParams();
        params.leftMargin = anchorPoint.x - DisplayUtils.dpToPx(16.0f);
        topTriangle.setLayoutParams(params);
        bottomTriangle.setLayoutParams(params);

        // Exactly one arrow is visible. The bottom arrow shows when the popup sits above a
        // lower-half anchor and points down at it; otherwise the top arrow shows.
        topTriangle.setVisibility(isAnchorInLowerHalf() ? View.GONE : View.VISIBLE);
        bottomTriangle.setVisibility(isAnchorInLowerHalf() ? View.VISIBLE : View.GONE);

        bindData();
        bindListeners();
    }

    private void bindData() {
        if (result == null) {
            popupView.measure(0, 0);
            return;
        }
        // The prepared listener starts playback as soon as prepareAsync in playTts finishes
        // loading the URL.
        mediaPlayer=new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        wordText.setText(result.getSrc());

        ttsUrl = result.getSrc_tts();
        String dict = result.getDict();
        if (!TextUtils.isEmpty(dict)) {
            try {
                // Only the first symbols entry is used: its ph_en fills the phonetic text and its
                // parts feed the adapter. A null anywhere along this chain, or an empty list,
                // throws inside the try, and those views then keep their inflated state.
                DictResponse dictResponse = GsonUtil.fromJson(dict, DictResponse.class);
                symbolsText.setText(dictResponse.word_result.simple_means.symbols.get(0).ph_en);
                BaseQuickAdapter<PartsBean, BaseViewHolder> adapter = new SymbolsAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setNewData(dictResponse.word_result.simple_means.symbols.get(0).parts);

                popupView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removing itself on the first call stops this callback from
                                // running again on every later layout pass.
                                popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                int height = popupView.getHeight();

                            }
                        }
                );

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.log("翻译解析失败");
            }
        }

        // A zero spec means UNSPECIFIED mode for both dimensions, so the view measures at its
        // natural wrap-content size. show() depends on this measured height.
        popupView.measure(0, 0);
    }

    /**
     * reset() returns the player to idle so a new source can be set on every tap. prepareAsync()
     * loads the URL off the main thread, and the prepared listener set in bindData starts playback.
     * With no result there is no player, and the tap is caught below.
     */
    private void playTts() {
        try {
            mediaPlayer.reset();
            LogUtils.log("src_tts: " + ttsUrl);
            mediaPlayer.setDataSource(ttsUrl);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void inflateViews() {
        // Inflated with no parent, so the root's own layout params are dropped; the PopupWindow
        // below gives it full width and wrap-content height.
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_custom_words, null);

        bottomTriangle = popupView.findViewById(R.id.viewBottomTriangle);
        topTriangle = popupView.findViewById(R.id.viewTopTriangle);
        collectIcon = popupView.findViewById(R.id.iv_collect);
        symbolsText = popupView.findViewById(R.id.tv_symbols);
        symbolsIcon = popupView.findViewById(R.id.iv_symbols);
        recyclerView = popupView.findViewById(R.id.recyclerView);
        wordText = popupView.findViewById(R.id.tvWord);

        // 设置 focus 相关属性，使popup能够正确拦截返回键
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);

        // 创建 PopupWindow，并设置焦点属性
        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        popupWindow.setFocusable(true);
        // Touches outside the window close it, which also runs the dismiss listener set below.
        popupWindow.setOutsideTouchable(true);
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果点击了返回按钮，则关闭 PopupWindow
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    // Returning true consumes the back key, so it closes only the popup and is not
                    // passed on.
                    return true;
                }
                return false;
            }
        });

        // 设置 PopupWindow 关闭时的逻辑
        popupWindow.setOnDismissListener(() -> {
            // flowLayout is optional; when present, it is told the popup has closed.
            if (flowLayout != null) {
                flowLayout.onPopupDismissed();
            }
            // The player exists only when a result was bound.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        });
    }

    private void bindListeners() {
        // The full-width background closes the popup on tap. The inner card has its own click
        // listener, so taps on the card are consumed there and do not reach the background.
        popupView.findViewById(R.id.layoutBg).setOnClickListener(view -> popupWindow.dismiss());
        popupView.findViewById(R.id.layout).setOnClickListener(view -> LogUtils.log("点击pop"));
        collectIcon.setOnClickListener(this);
        symbolsIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Chooses the action by view id; ids other than the two icons do nothing.
        int id = v.getId();
        if (id == R.id.iv_collect) {
            collected = !collected;
            collectIcon.setImageResource(collected ? R.drawable.dc_sc : R.drawable.dc_wsc);
        } else if (id == R.id.iv_symbols) {
            playTts();
        }
    }

    /**
     * range[1] is used as the anchor's top y. Lower half: with range[1]=1500, a measured height of
     * 400 and 10dp=30px, the popup starts at y=1130 and ends at 1530, overlapping the anchor by
     * 10dp where the down arrow sits. Upper half: with range[1]=300, an anchor height of 60 and
     * 2dp=6px, it starts at y=354, just under the anchor. x is always 0 because the window spans
     * the full width.
     */
    public void show(View anchorView, int[] range) {
        int measuredHeight = popupView.getMeasuredHeight();
        LogUtils.info("measuredHeight: " + measuredHeight);
        if (isAnchorInLowerHalf()) {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, range[1] - measuredHeight + DisplayUtils.dpToPx(10.0f));
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, range[1] + anchorView.getHeight() - DisplayUtils.dpToPx(2.0f));
        }
    }

    // WRAP_CONTENT 时不限制尺寸，其余按精确尺寸测量
    public static int getMeasureSpec(int size) {
        // WRAP_CONTENT is -2, and getSize masks off the mode bits, giving a large size that
        // UNSPECIFIED ignores. Any other negative value, such as MATCH_PARENT, becomes EXACTLY
        // with such a masked size, so meaningful input is a pixel size or WRAP_CONTENT.
        int mode = (size == ViewGroup.LayoutParams.WRAP_CONTENT) ?
                View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    public boolean isAnchorInLowerHalf() {
        // Returns false for a null anchor. Integer division splits the screen: on a 2400px screen,
        // y=1201 counts as the lower half and y=1200 does not.
        return anchorPoint != null && anchorPoint.y > DisplayUtils.getScreenHeight() / 2;
    }
}
