/*
 * Shows a five-column answer sheet for the question list passed in the fragment arguments, and
 * lets the user jump to a question or submit. initView builds the grid and its adapter, and
 * initData then reads the list into that adapter, so initData relies on initView having run first.
 * Tapping a cell posts a ViewPagerEvent and a SubjectChooseEvent on the default EventBus, and any
 * SubjectChooseEvent delivered to choose redraws the grid. Submitting checks each question's
 * isSelect flag to choose between a prompt popup and the report screen.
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
import com.jalnorel.sbr.model.event.SubjectChooseEvent;
import com.jalnorel.sbr.model.event.ViewPagerEvent;
import com.jalnorel.sbr.ui.dialog.SubmitResultPopup;
import com.jalnorel.sbr.ui.words.ExerciseReportActivity;
import com.jalnorel.sbr.ui.words.adapter.ReadingAnswerAdapter;
import com.jalnorel.sbr.utils.Constants;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TextCompletionAnswerFragment extends MyFragment
        implements BaseQuickAdapter.OnItemClickListener {


    /**
     * The cast needs a List implementation that is also Serializable, such as ArrayList; otherwise
     * it throws ClassCastException here.
     */
    public static TextCompletionAnswerFragment newInstance(List<QuestionResponse> data) {
        TextCompletionAnswerFragment fragment = new TextCompletionAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.INTENT_DATA, (Serializable) data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;

    public ReadingAnswerAdapter adapter;

    public List<QuestionResponse> questions;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer_sheet;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new ReadingAnswerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Reads back the list that newInstance stored under Constants.INTENT_DATA; the questions
        // field and the adapter are given the same reference.
        questions = (List<QuestionResponse>) getBundle().getSerializable(Constants.INTENT_DATA);
        adapter.setNewData(questions);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EventBus.getDefault().post(new ViewPagerEvent(1));
        EventBus.getDefault().post(new SubjectChooseEvent(position));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choose(SubjectChooseEvent event) {
        // Skips the refresh if an event arrives before initView has created the adapter; otherwise
        // every cell is rebound so changed answers show.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tvSubmit)
    public void submit() {
        // any unanswered question shows the submit prompt instead of the report
        boolean hasNoAnswer = false;
        for (QuestionResponse item : questions) {
            if (!item.isSelect) {
                hasNoAnswer = true;
                break;
            }
        }
        // An empty list leaves hasNoAnswer false, so submit opens the report directly.
        if (hasNoAnswer) {
            new XPopup.Builder(getContext())
                    .asCustom(new SubmitResultPopup(getContext()))
                    .show();
        } else {
            startActivity(ExerciseReportActivity.class);
        }
    }
}
