/*
 * Shows an exam answer sheet. The question list passed in the arguments supplies a paper id, and
 * onResume loads that paper's questions through the base class. onQuestionsLoaded then regroups
 * the returned questions by paper class into the adapter, and marks as answered each question that
 * has an image, a chosen answer or written text. Submitting checks those marks: any unanswered
 * question opens a warning popup, otherwise an AnswerSubmitEvent is posted. Tapping a cell posts
 * an ExamViewPagerEvent carrying its group and child positions.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.ExamQuestionResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.model.event.AnswerChooseEvent;
import com.jalnorel.sbr.model.event.AnswerSubmitEvent;
import com.jalnorel.sbr.model.event.ExamViewPagerEvent;
import com.jalnorel.sbr.ui.dialog.SubmitResultPopup;
import com.jalnorel.sbr.ui.words.adapter.ExaminationSheetAdapter;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExaminationSheetFragment extends BaseAnswerFragment
    implements BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.recyclerView) public WrapRecyclerView recyclerView;

  public ExaminationSheetAdapter adapter;
  public List<QuestionResponse> questions;

  /**
   * The list is stored as a Serializable under "intent_data", so the caller must pass a List
   * implementation that is Serializable, or the cast throws ClassCastException.
   */
  public static ExaminationSheetFragment newInstance(List<QuestionResponse> data) {
    ExaminationSheetFragment fragment = new ExaminationSheetFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("intent_data", (Serializable) data);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onQuestionsLoaded(HttpData<List<ExamQuestionResponse>> data) {
    super.onQuestionsLoaded(data);

    // setNewData runs even when data is empty, so an empty load clears any groups shown before.
    List<ExamQuestionResponse> responses = new ArrayList<>();
    if (!Utils.isObjectEmpty(data)) {
      // Collect the distinct, non-empty paper class ids
      List<String> classIds = new ArrayList<>();
      // contains drops duplicates and keeps the order in which ids are first seen. For example,
      // ids A, B, A and empty give [A, B].
      for (ExamQuestionResponse response : data.getData()) {
        if (!classIds.contains(response.paper_class_id) && !TextUtils.isEmpty(
            response.paper_class_id)) {
          classIds.add(response.paper_class_id);
        }
      }

      // Group the questions by paper class, marking the answered ones
      if (!Utils.isObjectEmpty(classIds)) {
        for (String classId : classIds) {
          ExamQuestionResponse response = new ExamQuestionResponse();
          // Creates the group's list only if the new object does not already carry one.
          if (Utils.isObjectEmpty(response.responseList)) {
            response.responseList = new ArrayList<>();
          }
          String paperQuestionId = "";
          // Each group rescans the whole response, so the cost is classes times questions. The
          // group's name and paper_question_id end up as those of the last matching question.
          for (ExamQuestionResponse dataBean : data.getData()) {
            if (classId.equals(dataBean.paper_class_id)) {
              if (!TextUtils.isEmpty(dataBean.img) || !TextUtils.isEmpty(dataBean.user_answer)
                  || !TextUtils.isEmpty(dataBean.user_write)) {
                // This flag is what submit checks to decide whether the sheet is complete.
                dataBean.isSelect = true;
              }
              response.paper_class_name = dataBean.paper_class_name;
              response.responseList.add(dataBean);
              paperQuestionId = dataBean.paper_question_id;
            }
          }
          response.paper_question_id = paperQuestionId;
          responses.add(response);
        }
      }
    }
    adapter.setNewData(responses);
  }

  @Override public void initData() {
    // Unchecked cast. questions stays null when no list was passed, and onResume tolerates that.
    questions = (List<QuestionResponse>) getSerializable("intent_data");
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads on every resume, using only the first question's paper_id. A null or empty list
    // skips loading.
    if (!Utils.isObjectEmpty(questions)) {
      loadQuestions(questions.get(0).paper_id);
    }
  }

  /**
   * Only redraws the sheet. adapter is null until initView has run, hence the check.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void choose(AnswerChooseEvent answerChooseEvent) {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @OnClick(R.id.tvSubmit) public void submit() {
    // Warn before submitting while any question is still unanswered
    boolean hasNoAnswer = false;
    // The labelled break leaves both loops at the first unanswered question. Every group built in
    // onQuestionsLoaded has a non-null responseList, so the inner loop can iterate it.
    loop : for (ExamQuestionResponse group : adapter.getData()) {
      for (ExamQuestionResponse dataBean : group.responseList) {
        if (!dataBean.isSelect) {
          hasNoAnswer = true;
          break loop;
        }
      }
    }

    if (hasNoAnswer) {
      new XPopup.Builder(getContext())
          .asCustom(new SubmitResultPopup(getContext(), true))
          .show();
    } else {
      // Also reached when there are no groups at all, since the loops then find nothing
      // unanswered.
      EventBus.getDefault().post(new AnswerSubmitEvent());
    }
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
  }

  @Override public void initView() {
    adapter = new ExaminationSheetAdapter();
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
    // Posts the group index and the index within that group, matching the grouping built in
    // onQuestionsLoaded.
    adapter.setOnItemChildClickListener((adapter, view, parentPosition, childPosition) ->
        EventBus.getDefault().post(new ExamViewPagerEvent(parentPosition, childPosition)));
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_examinat_sheet;
  }
}
