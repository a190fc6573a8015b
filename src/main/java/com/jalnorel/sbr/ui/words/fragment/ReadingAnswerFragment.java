/*
 * Shows an answer sheet for a reading exercise as a five-column grid of the questions passed in
 * the arguments. Tapping a cell posts a ViewPagerEvent for page 0 and then a SubjectChooseEvent
 * with the tapped position. The fragment also subscribes to SubjectChooseEvent so that it redraws
 * the grid. Submitting warns through a popup when any question's isSelect is false, and otherwise
 * posts an AnswerSubmitEvent. initView creates the adapter that initData fills.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.model.event.AnswerSubmitEvent;
import com.jalnorel.sbr.model.event.SubjectChooseEvent;
import com.jalnorel.sbr.model.event.ViewPagerEvent;
import com.jalnorel.sbr.ui.dialog.SubmitResultPopup;
import com.jalnorel.sbr.ui.words.adapter.ReadingAnswerAdapter;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingAnswerFragment extends MyFragment
    implements BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.recyclerView) public WrapRecyclerView recyclerView;
  public ReadingAnswerAdapter adapter;
  public List<QuestionResponse> answers;

  /**
   * The list must be a Serializable List implementation, or the cast throws ClassCastException.
   */
  public static ReadingAnswerFragment newInstance(List<QuestionResponse> responseList) {
    ReadingAnswerFragment fragment = new ReadingAnswerFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("intent_data", (Serializable) responseList);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    EventBus.getDefault().post(new ViewPagerEvent(0));
    // position is the adapter position and starts at 0.
    EventBus.getDefault().post(new SubjectChooseEvent(position));
  }

  /**
   * Redraws after a choice, including the one this fragment posts from onItemClick. adapter is
   * null until initView runs.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void choose(SubjectChooseEvent event) {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override public void initData() {
    // Reads the arguments bundle directly. A missing list becomes an empty one, in which case
    // submit finds nothing unanswered and posts the submit event straight away.
    answers = (List<QuestionResponse>) getBundle().getSerializable("intent_data");
    if (answers == null) {
      answers = new ArrayList<>();
    }

    // Uses the adapter created in initView, so initView must run before initData.
    adapter.setNewData(answers);
  }

  @OnClick(R.id.tvSubmit) public void submit() {
    // Warn before submitting while any question is still unanswered
    boolean hasNoAnswer = false;
    // Stops at the first question whose isSelect is false.
    for (QuestionResponse answer : answers) {
      if (!answer.isSelect) {
        hasNoAnswer = true;
        break;
      }
    }
    if (hasNoAnswer) {
      new XPopup.Builder(getContext())
          .asCustom(new SubmitResultPopup(getContext()))
          .show();
    } else {
      EventBus.getDefault().post(new AnswerSubmitEvent());
    }
  }

  @Override public void initView() {
    // Five columns. For example, 12 questions fill rows of 5, 5 and 2 cells.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
    recyclerView.setLayoutManager(gridLayoutManager);
    adapter = new ReadingAnswerAdapter();
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_answer_sheet;
  }
}
