/*
 * Loads a question index of type "3" from the server and shows its title, its content and its list
 * of paper classes, then lets the user pick one class and start it. initView creates wordsAdapter
 * before initData's callback or start() uses it. onItemClick keeps at most one item flagged
 * through isNormal, and start() reads that flag back to choose what goes into the
 * ReadingSubjectActivity intent. The content is shown twice: as raw text in spannerView, and as
 * HTML reduced to plain text for the flow layout through the inherited setFlowText.
 */
package com.jalnorel.sbr.ui.words;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.PaperClassResponse;
import com.jalnorel.sbr.http.response.QuestionsIndexResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.words.adapter.WordsGrammarAdapter;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

/**
 * Lists the question types for short-text fill-in and opens ReadingSubjectActivity for the one the
 * user picks. The list comes from the server in initData().
 */
public class ShortTextActivity extends BaseReadingActivity implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_words_grammar;
    }

    @BindView(R.id.tvTitle)
    public TextSpannerView tvTitle;
    @BindView(R.id.spannerView)
    public TextSpannerView spannerView;
    @BindView(R.id.flowTextView)
    public FlowLayoutTextView flowTextView;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;

    @Override
    public void initView() {
        // 适配器
        wordsAdapter = new WordsGrammarAdapter();
        // The adapter starts empty; the rows only appear when initData's callback calls
        // setNewData.
        recyclerView.setAdapter(wordsAdapter);

        wordsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clear every flag first so that exactly one item stays selected: if row 0 was selected
        // and row 2 is tapped, row 0 becomes false and row 2 becomes true.
        for (PaperClassResponse item : wordsAdapter.getData()) {
            item.isNormal = false;
        }
        wordsAdapter.getItem(position).isNormal = true;
        // A full refresh is needed because both the old and the new selected rows change their
        // look.
        wordsAdapter.notifyDataSetChanged();
    }

    public WordsGrammarAdapter wordsAdapter;

    @Override
    public void initData() {
        // The empty third argument and the type "3" are the query for this screen's index; the
        // callback runs against this activity, so views and toasts are touched from its handler.
        HttpSend.questionsIndex(this, "3", "", new HttpCallback<HttpData<QuestionsIndexResponse>>(this) {
            @Override
            public void onSucceed(HttpData<QuestionsIndexResponse> data) {
                super.onSucceed(data);
                // A reply that arrives but is flagged unsuccessful only shows the server's
                // message, leaving the list and texts as they were.
                if (data.isSuccess()) {
                    wordsAdapter.setNewData(data.getData().paper_class);
                    tvTitle.setText(data.getData().name);
                    spannerView.setText(data.getData().content);

                    // content is HTML; fromHtml strips the markup so the flow layout gets plain
                    // text, while spannerView above received the raw string.
                    Spanned text = StringUtils.fromHtml(data.getData().content);
                    setFlowText(text.toString());
                } else {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(getString(R.string.http_response_error));
            }
        });
    }

    @Override
    public TextSpannerView getSpannerView() {
        return spannerView;
    }

    @Override
    public FlowLayoutTextView getFlowLayoutTextView() {
        return flowTextView;
    }

    @OnClick(R.id.tvStart)
    public void start() {
        // 查找选中的类型
        PaperClassResponse response = null;
        boolean isSelected = false;
        // The first flagged item wins; onItemClick guarantees there is at most one.
        for (PaperClassResponse classResponse : wordsAdapter.getData()) {
            if (classResponse.isNormal) {
                response = classResponse;
                isSelected = true;
                break;
            }
        }

        // Covers both an empty list (request failed or not yet returned) and a list where nothing
        // was tapped.
        if (!isSelected) {
            toast("请选择题目类型");
            return;
        }

        Intent intent = new Intent(this, ReadingSubjectActivity.class);
        // The receiving screen reads the chosen class under "intent_data" and its header under
        // "intent_TITLE".
        intent.putExtra("intent_data", response);
        intent.putExtra("intent_TITLE", "短文填空");
        startActivity(intent);
    }
}
