/*
 * Offers a vocabulary and grammar practice screen: it loads one topic's description and its
 * question types, and lets the user pick one type to start. initData requests the topic and fills
 * the title, the rich text, the flow text and the adapter. onItemClick keeps exactly one type
 * marked through isNormal, and start reads that mark to open SingleChoiceActivity. A delivered
 * SubmitSheetEvent closes this screen.
 */
package com.jalnorel.sbr.ui.words;

import android.content.Context;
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
import com.jalnorel.sbr.model.event.SubmitSheetEvent;
import com.jalnorel.sbr.ui.words.adapter.WordsGrammarAdapter;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseTranslateActivity gets its flow text view from getFlowLayoutTextView.
 */
public class WordsGrammarActivity extends BaseTranslateActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tvTitle)
    TextSpannerView tvTitle;
    @BindView(R.id.spannerView)
    TextSpannerView spannerView;
    @BindView(R.id.flowTextView)
    FlowLayoutTextView flowTextView;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;

    private WordsGrammarAdapter adapter;
    /**
     * Filled from the extra that the static start method puts in the intent.
     */
    private String intentData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_words_grammar;
    }

    @Override
    public void initData() {
        intentData = getIntent().getStringExtra("intent_data");

        HttpSend.specialList(this, "6", new HttpCallback<HttpData<QuestionsIndexResponse>>(this) {
            @Override
            public void onSucceed(HttpData<QuestionsIndexResponse> data) {
                super.onSucceed(data);

                if (data.isSuccess()) {
                    QuestionsIndexResponse content = data.getData();
                    // The son entries become the selectable question types; setNewData replaces
                    // any earlier list.
                    adapter.setNewData(content.son);
                    tvTitle.setText(content.en_name);
                    spannerView.setText(content.content);
                    // A missing practice object counts as 0 finished runs; for example, total 5
                    // shows "你已经完成了5次练习" on the right title.
                    int practice = content.practice == null ? 0 : content.practice.total;
                    setRightTitle("你已经完成了" + practice + "次练习");

                    // The HTML content is converted and then flattened to plain text, so the flow
                    // view gets the text without markup.
                    Spanned spanned = StringUtils.fromHtml(content.content);
                    setFlowText(spanned.toString());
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
    public FlowLayoutTextView getFlowLayoutTextView() {
        return flowTextView;
    }

    @Override
    public String getTranslateWord() {
        return super.getTranslateWord();
    }

    @Override
    public void initView() {
        adapter = new WordsGrammarAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clearing every flag first makes the selection single-choice; for example, with items A,
        // B and C, tapping B at position 1 leaves only B marked.
        for (PaperClassResponse response : this.adapter.getData()) {
            response.isNormal = false;
        }
        this.adapter.getItem(position).isNormal = true;
        // A full refresh is needed because the previously marked row, wherever it is, must also be
        // redrawn.
        this.adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvStart)
    public void start() {
        PaperClassResponse response = null;
        // When the list is empty the selection check is skipped, and response stays null when it
        // is passed on.
        if (!Utils.isCollectionEmpty(adapter.getData())) {
            boolean isSelected = false;
            for (PaperClassResponse paperClassResponse : this.adapter.getData()) {
                if (paperClassResponse.isNormal) {
                    response = paperClassResponse;
                    isSelected = true;
                    break;
                }
            }

            // When types exist but none is marked, the user is asked to choose a question type and
            // nothing is started.
            if (!isSelected) {
                toast("请选择题目类型");
                return;
            }
        }

        SingleChoiceActivity.startWithTitle(this, response, "6", "词汇语法");
    }

    /**
     * When a SubmitSheetEvent is delivered on the main thread, this screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubmitSheetEvent(SubmitSheetEvent event) {
        finish();
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, WordsGrammarActivity.class);
        // The id is stored under "intent_data", which initData reads back into intentData.
        intent.putExtra("intent_data", id);
        context.startActivity(intent);
    }
}
