/*
 * Lets the user pick a reading-comprehension question category and start practising it. initData
 * fetches the category list for the intent type, fills the adapter with its sub-categories and
 * shows the heading, introductory content and the practice count. Tapping a row marks it as the
 * only selected one through each item's isNormal flag, and the start button passes the first
 * selected item, with type and title, to ReadingSubjectActivity.
 */
package com.jalnorel.sbr.ui.words;

import android.content.Context;
import android.content.Intent;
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
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.regex.Pattern;

public class ReadingComprehensionActivity extends BaseReadingActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tvTitle)
    public TextSpannerView tvTitle;
    @BindView(R.id.spannerView)
    public TextSpannerView spannerView;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;

    public WordsGrammarAdapter adapter;
    public String data,type,title;

    public static void start(Context context, String type , String title, String data) {
        Intent intent = new Intent(context, ReadingComprehensionActivity.class);
        intent.putExtra("intent_type", type);
        intent.putExtra("intent_data", data);
        intent.putExtra("intent_TITLE", title);
        context.startActivity(intent);
    }

    public static void start(Context context, String type , String title) {
        // An empty string marks the data extra as unused by this overload.
        ReadingComprehensionActivity.start(context, type, title, "");
    }

    /** Turns line breaks into newlines and strips all other HTML tags. */
    private String stripHtml(String html) {
        String text = Pattern.compile("<br/>", Pattern.CASE_INSENSITIVE).matcher(html).replaceAll("\n");
        return Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(text).replaceAll("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reading_comprehension;
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("intent_type");
        data = getIntent().getStringExtra("intent_data");
        title = getIntent().getStringExtra("intent_TITLE");
        // adapter is used inside the callback, so initView must have created it before the
        // response is delivered.
        HttpSend.specialList(this, type, new HttpCallback<HttpData<QuestionsIndexResponse>>(this) {

            @Override
            public void onSucceed(HttpData<QuestionsIndexResponse> data) {
                // Inside this callback, data is the response, not the activity's data field of the
                // same name.
                super.onSucceed(data);
                if(data.isSuccess()) {
                    QuestionsIndexResponse response = data.getData();
                    adapter.setNewData(response.son);
                    tvTitle.setText(response.en_name);
                    spannerView.setText(response.content);
                    int total = 0;
                    // A missing practice record counts as zero, so the toast reads 0 rather than
                    // failing.
                    if (response.practice != null) {
                        total = response.practice.total;
                    }
                    toast("你已经完成了" + total + "次练习");
                }else {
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
    public void initView() {
        adapter = new WordsGrammarAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter recyclerView, View itemView, int position) {
        // Selection is single: every flag is cleared before the tapped item is set, and the whole
        // list is redrawn so the old highlight disappears.
        for (PaperClassResponse response : adapter.getData()) {
            response.isNormal = false;
        }

        PaperClassResponse response = adapter.getItem(position);
        response.isNormal = true;
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvStart)
    public void startReading(){
        PaperClassResponse response = null;
        boolean isSelected = false;

        // The selection check applies only when there are categories; with an empty list it is
        // skipped and ReadingSubjectActivity starts with a null response.
        if (!Utils.isCollectionEmpty(adapter.getData())) {
            for (PaperClassResponse item : adapter.getData()) {
                if (item.isNormal) {
                    isSelected = true;
                    response = item;
                    break;
                }
            }

            if (!isSelected) {
                toast("请选择题目类型");
                return;
            }
        }
        // With several flagged items the first in list order wins, though onItemClick keeps at
        // most one flagged.
        ReadingSubjectActivity.start(this,response,type,title);
    }

}
