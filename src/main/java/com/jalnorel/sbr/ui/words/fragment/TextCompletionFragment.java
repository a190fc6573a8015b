/*
 * Shows one fixed reading passage in both a span-capable text view and a flow layout, and offers
 * collect, share and a cloze answer popup. The three getters hand the bound views to
 * BaseTranslateFragment; they return null once the binding's unbind has cleared the fields.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.ui.dialog.ClozeAnswerPopup;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;

public class TextCompletionFragment extends BaseTranslateFragment {


  public static TextCompletionFragment newInstance() {
    return new TextCompletionFragment();
  }

  @BindView(R.id.tvContent)
  public TextSpannerView tvContent;
  @BindView(R.id.flowTextView)
  public FlowLayoutTextView flowTextView;
  @BindView(R.id.ivCollect)
  public ImageView ivCollect;

  @Override
  public void initData() {

  }

  /**
   * The passage both views display; initView sets it on tvContent and also passes it to
   * setFlowText.
   */
  public String content = "Peter loved to shop used articles. Almost a month ago, he bought popular word game that used little pieces of wood with different letters on them. As he was purchasing it, the salesgirl said, “Uh, look, the game box haven’t even been opened yet. That might be worth some money. ";

  @Override
  public void initView() {
    tvContent.setText(content);
    setFlowText(content);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_reading_subject;
  }

  @OnClick(R.id.ivCollect)
  public void collect() {
    this.toggleError("", "");
  }

  @OnClick(R.id.ivShare)
  public void share() {
    this.showSharePopup("");
  }

  @OnClick(R.id.tv_subject)
  public void subject(View view) {
    // Each tap builds and shows a new ClozeAnswerPopup.
    new XPopup.Builder(getContext())
        .asCustom(new ClozeAnswerPopup(getContext(), null))
        .show();
  }

  @Override
  public TextSpannerView getTextSpanner() {
    return tvContent;
  }

  @Override
  public FlowLayoutTextView getFlowTextView() {
    return flowTextView;
  }

  @Override
  public ImageView getCollectView() {
    return ivCollect;
  }
}
