/*
 * ButterKnife binding for SingleFragment. The constructor finds each required view in the inflated
 * root, assigns it to the fragment's field and attaches debounced click listeners that call the
 * fragment's handler methods. unbind reverses this: it nulls the fragment's view fields, detaches
 * every listener and drops its own references. The analysis, tab text and tab line views are not
 * bound here.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class SingleFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the binding as already released.
     */
    public SingleFragment target;
    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    public View collectView;
    public View answerView;
    public View inputView;
    public View imageView;
    public View commitView;
    public View shareView;

    @UiThread
    public SingleFragment_ViewBinding(SingleFragment target, View source) {
        this.target = target;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextSpannerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
        target.inputRecyclerView = Utils.findRequiredViewAsType(source, R.id.inputRecyclerView, "field 'inputRecyclerView'", WrapRecyclerView.class);
        // The view is found once and used both as the ivCollect field and as the source of collect
        // clicks.
        View collectView = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
        target.ivCollect = Utils.castView(collectView, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
        this.collectView = collectView;
        // DebouncingOnClickListener filters rapid repeated clicks before calling the fragment's
        // handler.
        collectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.collect();
            }
        });
        target.layoutIncludeSingleInput = Utils.findRequiredViewAsType(source, R.id.layoutIncludeSingleInput, "field 'layoutIncludeSingleInput'", LinearLayout.class);
        target.layoutSingleAndInput = Utils.findRequiredViewAsType(source, R.id.layoutSingleAndInput, "field 'layoutSingleAndInput'", LinearLayout.class);
        target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
        View answerView = Utils.findRequiredView(source, R.id.ivAnswer, "field 'ivAnswer' and method 'answer'");
        target.ivAnswer = Utils.castView(answerView, R.id.ivAnswer, "field 'ivAnswer'", ImageView.class);
        this.answerView = answerView;
        answerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.answer();
            }
        });
        View inputView = Utils.findRequiredView(source, R.id.ivInput, "field 'ivInput' and method 'input'");
        target.ivInput = Utils.castView(inputView, R.id.ivInput, "field 'ivInput'", ImageView.class);
        this.inputView = inputView;
        inputView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.input();
            }
        });
        View imageView = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'image'");
        target.ivImage = Utils.castView(imageView, R.id.ivImage, "field 'ivImage'", ImageView.class);
        this.imageView = imageView;
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.image();
            }
        });
        View commitView = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'commit'");
        target.tvCommit = Utils.castView(commitView, R.id.tvCommit, "field 'tvCommit'", ShapeTextView.class);
        this.commitView = commitView;
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.commit();
            }
        });
        // The tab headers are bound as fields only. Their clicks are attached by the fragment
        // itself.
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        // ivShare has no field. Only its click handler, share, is wired.
        View shareView = Utils.findRequiredView(source, R.id.ivShare, "method 'share'");
        this.shareView = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.tvContent = null;
            target.recyclerView = null;
            target.inputRecyclerView = null;
            target.ivCollect = null;
            target.layoutIncludeSingleInput = null;
            target.layoutSingleAndInput = null;
            target.etAnswer = null;
            target.ivAnswer = null;
            target.ivInput = null;
            target.ivImage = null;
            target.tvCommit = null;
            target.layout1 = null;
            target.layout2 = null;
            target.title = null;
            // Removing the listeners stops the views from keeping the fragment reachable through
            // the click callbacks.
            this.collectView.setOnClickListener(null);
            this.collectView = null;
            this.answerView.setOnClickListener(null);
            this.answerView = null;
            this.inputView.setOnClickListener(null);
            this.inputView = null;
            this.imageView.setOnClickListener(null);
            this.imageView = null;
            this.commitView.setOnClickListener(null);
            this.commitView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
