/*
 * Shows an answer sheet as a five-column grid of question cells and decides whether answers may be
 * submitted. The list passed to newInstance is used only for the paper_id of its first entry. The
 * grid itself is filled from the questions that loadQuestions fetches for that paper, and each
 * cell is marked answered when it already holds an answer. Choice events mark cells answered, and
 * tapping a cell posts a ViewPagerEvent with its position. The submit button either shows
 * SubmitResultPopup or posts an AnswerSubmitEvent.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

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
import com.jalnorel.sbr.model.event.SubjectChooseEvent;
import com.jalnorel.sbr.model.event.ViewPagerEvent;
import com.jalnorel.sbr.ui.dialog.SubmitResultPopup;
import com.jalnorel.sbr.ui.words.adapter.AnswerSheetAdapter;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题卡
 */
public class AnswerSheetFragment extends BaseAnswerFragment
        implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;

    public List<QuestionResponse> questions;
    public AnswerSheetAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer_sheet;
    }

    @Override
    public void initData() {
        questions = (List<QuestionResponse>) getBundle().getSerializable("intent_data");
        // With a null or empty list no request is made and the grid stays empty.
        if (!Utils.isObjectEmpty(questions)) {
            loadQuestions(questions.get(0).paper_id);
        }
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getAttachActivity(), 5));
        adapter = new AnswerSheetAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.tvSubmit)
    public void submit() {
        boolean hasNoAnswer = false;
        // An empty grid has no unanswered cells, so submit then posts the submit event directly.
        for (ExamQuestionResponse response : adapter.getData()) {
            if (!response.isSelect) {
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EventBus.getDefault().post(new ViewPagerEvent(position));
    }

    /**
     * The cast to Serializable fails at runtime for a list type that does not implement it.
     */
    public static AnswerSheetFragment newInstance(List<QuestionResponse> questions) {
        AnswerSheetFragment fragment = new AnswerSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_data", (Serializable) questions);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choose(AnswerChooseEvent event) {
        if (adapter != null) {
            // event.index is 1-based and must lie between 1 and the number of loaded cells: index
            // 3 marks the third cell, at position 2.
            adapter.getData().get(event.index - 1).isSelect = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onQuestionsLoaded(HttpData<List<ExamQuestionResponse>> responseData) {
        super.onQuestionsLoaded(responseData);
        if (!Utils.isObjectEmpty(responseData.getData())) {
            List<ExamQuestionResponse> data = responseData.getData();
            for (ExamQuestionResponse item : data) {
                // A cell counts as answered when any of user_answer, user_write or img is
                // non-empty; for example, an item with only img set is marked.
                if (!(TextUtils.isEmpty(item.user_answer) && TextUtils.isEmpty(item.user_write) && TextUtils.isEmpty(item.img))) {
                    item.isSelect = true;
                }
            }
            // The fetched list replaces the adapter's data, so the grid reflects the server's
            // answers at load time.
            adapter.setNewData(data);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choose(SubjectChooseEvent event) {
        if (adapter != null) {
            // Handles SubjectChooseEvent exactly like AnswerChooseEvent, with the same 1-based
            // index.
            adapter.getData().get(event.index - 1).isSelect = true;
            adapter.notifyDataSetChanged();
        }
    }
}
