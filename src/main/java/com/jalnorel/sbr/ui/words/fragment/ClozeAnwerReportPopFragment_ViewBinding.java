/*
 * Connects ClozeAnwerReportPopFragment to its inflated layout. The constructor finds each
 * annotated view by id with required lookups, writes it into the fragment's fields and attaches
 * debounced click listeners that call answer, input and image. It keeps the three clicked views so
 * that unbind can detach their listeners. unbind clears every bound field, and calling it a second
 * time throws.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.jalnorel.sbr.R;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class ClozeAnwerReportPopFragment_ViewBinding implements Unbinder {
    public ClozeAnwerReportPopFragment target;

    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    public View ivAnswerView;
    public View ivInputView;
    public View ivImageView;

    @UiThread
    public ClozeAnwerReportPopFragment_ViewBinding(final ClozeAnwerReportPopFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.layoutChoice = Utils.findRequiredViewAsType(source, R.id.layoutChoice, "field 'layoutChoice'", LinearLayout.class);
        target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layoutInput, "field 'layoutInput'", LinearLayout.class);
        target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
        // The one lookup serves both as the ivAnswer field and as the click target for answer().
        View view = Utils.findRequiredView(source, R.id.ivAnswer, "field 'ivAnswer' and method 'answer'");
        target.ivAnswer = Utils.castView(view, R.id.ivAnswer, "field 'ivAnswer'", ImageView.class);
        ivAnswerView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before
        // forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.answer();
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
        target.layoutShape = Utils.findRequiredViewAsType(source, R.id.layoutShape, "field 'layoutShape'", ShapeRelativeLayout.class);
        target.layoutChoose = Utils.findRequiredViewAsType(source, R.id.layoutChoose, "field 'layoutChoose'", RelativeLayout.class);

        // ivInput and ivImage are click targets only and are not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.ivInput, "method 'input'");
        ivInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.input();
            }
        });

        view = Utils.findRequiredView(source, R.id.ivImage, "method 'image'");
        ivImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ClozeAnwerReportPopFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail fast.
        this.target = null;

        target.recyclerView = null;
        target.tvTitle = null;
        target.layoutChoice = null;
        target.layoutInput = null;
        target.etAnswer = null;
        target.ivAnswer = null;
        target.layoutBottom = null;
        target.layoutShape = null;
        target.layoutChoose = null;

        // Listeners are detached so the views no longer call back into the fragment.
        ivAnswerView.setOnClickListener(null);
        ivAnswerView = null;
        ivInputView.setOnClickListener(null);
        ivInputView = null;
        ivImageView.setOnClickListener(null);
        ivImageView = null;
    }
}
