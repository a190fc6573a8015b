/*
 * Binds each paper class entry to a row of item_words_grammar, showing its name and
 * icon_address_circle_selected when isNormal is true, otherwise the normal circle icon.
 */
package com.jalnorel.sbr.ui.words.adapter;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.library.widget.recycler.adapter.base.BaseViewHolder;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.PaperClassResponse;

import org.jetbrains.annotations.NotNull;

/**
 * 题目class adpater
 */
public class WordsGrammarAdapter extends BaseQuickAdapter<PaperClassResponse, BaseViewHolder> {

    public WordsGrammarAdapter() {
        super(R.layout.item_words_grammar);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PaperClassResponse item) {
        helper.setText(R.id.tvContent, item.name);
        helper.setImageResource(R.id.ivNormal, item.isNormal ? R.drawable.icon_address_circle_selected : R.drawable.icon_address_circle__normal);
    }
}
