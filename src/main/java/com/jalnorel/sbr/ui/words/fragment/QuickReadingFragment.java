/*
 * Shows a fixed passage of lettered options in a TextSpannerView above a recycler view of numbered
 * items. initView puts the passage into the text view. initData fills a QuickReadingAdapter with
 * the strings "1" to "5". The translate base class reaches the passage view through
 * getTextSpanner.
 */
package com.jalnorel.sbr.ui.words.fragment;

import butterknife.BindView;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.ui.words.adapter.QuickReadingAdapter;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class QuickReadingFragment extends BaseTranslateFragment {

  @BindView(R.id.tvContent) public TextSpannerView tvContent;
  @BindView(R.id.recyclerView) public WrapRecyclerView recyclerView;

  public QuickReadingAdapter adapter;

  /**
   * Options A to G are separated by <br /> tags inside one string.
   */
  public String content =
      "A. Watch out for fake photos. <br /><br />B. Unfortunately，not all of these stories are true. <br /><br />C. Young people like to share information online. <br /><br />D. Read the following advice and don't get fooled. <br /><br />E. You can also think about how the story makes you feel. <br /><br />F. If you do find it on many other sites，then it probably isn’t fake. <br /><br />G. But they want to click on the same image used in other contexts.";

  public static QuickReadingFragment newInstance() {
    return new QuickReadingFragment();
  }

  @Override public TextSpannerView getTextSpanner() {
    return tvContent;
  }

  /**
   * Sets up the adapter here, which needs recyclerView to be bound before initData runs.
   */
  @Override public void initData() {
    adapter = new QuickReadingAdapter();
    recyclerView.setAdapter(adapter);
    List<String> items = new ArrayList<>();
    // i runs from 1 to 5, so the adapter gets five items, "1" through "5".
    for (int i = 1; i < 6; i++) {
      items.add("" + i);
    }
    adapter.setNewData(items);
  }

  @Override public void initView() {
    tvContent.setText(content);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_quick_reading;
  }
}
