/*
 * Entry screen that loads paper types with questionsIndex, lists them in a WordsGrammarAdapter,
 * lets the user pick one and then opens ReadingSubjectActivity for it. The isNormal flag on each
 * PaperClassResponse holds the selection state: onItemClick sets it and start reads it. initData's
 * callback relies on grammarAdapter, which initView creates.
 */
package com.jalnorel.sbr.ui.words;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.PaperClassResponse;
import com.jalnorel.sbr.http.response.QuestionsIndexResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.words.adapter.WordsGrammarAdapter;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

/**
 * 完型填空
 */
public class ClozeActivity extends ReadingComprehensionActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(com.jalnorel.sbr.R.id.spannerView)
    public TextSpannerView spannerView;
    @BindView(com.jalnorel.sbr.R.id.recyclerView)
    public WrapRecyclerView recyclerView;
    public WordsGrammarAdapter grammarAdapter;

    @Override
    public int getLayoutId() {
        // Reuses the reading comprehension layout, which must contain spannerView, recyclerView
        // and tvStart.
        return com.jalnorel.sbr.R.layout.activity_reading_comprehension;
    }

    @Override
    public void initData() {
        HttpSend.questionsIndex(this, "4", "", new HttpCallback<HttpData<QuestionsIndexResponse>>(this) {
            @Override
            public void onSucceed(HttpData<QuestionsIndexResponse> result) {
                super.onSucceed(result);
                if (result.isSuccess()) {
                    // The paper list replaces the adapter data, and the paper name fills the
                    // spanner view.
                    grammarAdapter.setNewData(result.getData().paper_class);
                    spannerView.setText(result.getData().name);
                } else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(getString(com.jalnorel.sbr.R.string.http_response_error));
            }
        });
    }

    @Override
    public void initView() {
        grammarAdapter = new WordsGrammarAdapter();
        recyclerView.setAdapter(grammarAdapter);
        grammarAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Keeps a single selection: every flag is cleared before the tapped item is set, and then
        // the whole list is redrawn.
        for (PaperClassResponse data : grammarAdapter.getData()) {
            data.isNormal = false;
        }
        PaperClassResponse paperClassResponse = grammarAdapter.getItem(position);
        paperClassResponse.isNormal = true;
        grammarAdapter.notifyDataSetChanged();
    }

    @OnClick(com.jalnorel.sbr.R.id.tvStart)
    public void start() {
        PaperClassResponse paperClass = null;
        boolean isSelect = false;
        // Takes the first flagged item.
        for (PaperClassResponse data : grammarAdapter.getData()) {
            if (data.isNormal) {
                paperClass = data;
                isSelect = true;
                break;
            }
        }

        // With no flagged item, e.g. before any tap, the user is prompted and nothing opens.
        if (!isSelect) {
            toast("请选择题目类型");
            return;
        }
        Intent intent = new Intent(this, ReadingSubjectActivity.class);
        // The chosen item and the fixed title travel as extras; the item must be Serializable or
        // Parcelable for putExtra to accept it.
        intent.putExtra("intent_data", paperClass);
        intent.putExtra("intent_TITLE", "完型填空");
        startActivity(intent);
    }
}
