/*
 * Shows a list of reading subjects passed in through the arguments and reacts to two EventBus
 * events. An AnswerChooseEvent marks the subject at its 1-based index as selected and re-posts the
 * same index as a SubjectChooseEvent. A SubjectChooseEvent scrolls the list to that position.
 * initView creates the adapter and initData fills it.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.response.ReadingSubjectResponse;
import com.jalnorel.sbr.model.event.AnswerChooseEvent;
import com.jalnorel.sbr.model.event.SubjectChooseEvent;
import com.jalnorel.sbr.ui.words.adapter.SubjectListAdapter;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubjectListFragment extends MyFragment {

    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;

    public SubjectListAdapter adapter;

    public List<ReadingSubjectResponse> dataList;

    public static SubjectListFragment newInstance(List<ReadingSubjectResponse> dataList) {
        SubjectListFragment fragment = new SubjectListFragment();
        Bundle bundle = new Bundle();
        // The cast requires a serializable list implementation; otherwise it throws
        // ClassCastException.
        bundle.putSerializable("intent_data", (Serializable) dataList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subject_list;
    }

    @Override
    public void initData() {
        dataList = (List<ReadingSubjectResponse>) getBundle().getSerializable("intent_data");
        adapter.setNewData(dataList);
    }

    @Override
    public void initView() {
        adapter = new SubjectListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void index(SubjectChooseEvent event){
        // event.index is used directly as an adapter position.
        recyclerView.smoothScrollToPosition(event.index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choose(AnswerChooseEvent event){
        // event.index is 1-based and must be within dataList, otherwise get throws
        // IndexOutOfBoundsException.
        dataList.get(event.index - 1).isSelect = true;
        // For index 3, dataList[2] is flagged, and any SubjectChooseEvent subscriber, including
        // index() here when registered, receives 3 and scrolls to position 3.
        EventBus.getDefault().post(new SubjectChooseEvent(event.index));
    }
}
