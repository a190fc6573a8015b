/*
 * Connects the fragment's annotated fields to views in the inflated layout. It also routes clicks
 * on ivAnswer, ivInput, ivImage and tvCommit to answer, input, image and commit. The constructor
 * runs on the UI thread with the fragment's root view as source, and unbind reverses the work and
 * may be called only once.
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
import com.hjq.shape.view.ShapeTextView;
import com.jalnorel.sbr.R;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class ClozeAnwerPopFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    public ClozeAnwerPopFragment target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    public View answerView;
    public View inputView;
    public View imageView;
    public View commitView;

    @UiThread
    public ClozeAnwerPopFragment_ViewBinding(final ClozeAnwerPopFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from source or the view has another
        // type. The quoted text names the field in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.layoutChoice = Utils.findRequiredViewAsType(source, R.id.layoutChoice, "field 'layoutChoice'", LinearLayout.class);
        target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layoutInput, "field 'layoutInput'", LinearLayout.class);
        target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
        // Looked up as a plain View first, because the same view is both cast into the field and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.ivAnswer, "field 'ivAnswer' and method 'answer'");
        target.ivAnswer = Utils.castView(view, R.id.ivAnswer, "field 'ivAnswer'", ImageView.class);
        answerView = view;
        // DebouncingOnClickListener drops clicks that follow within the same frame, so a quick
        // double tap calls the bound method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.answer();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivInput, "field 'ivInput' and method 'input'");
        target.ivInput = Utils.castView(view, R.id.ivInput, "field 'ivInput'", ImageView.class);
        inputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.input();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'image'");
        target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image();
            }
        });
        // The commit button is wired the same way, so rapid repeated taps do not start two
        // submissions in one frame.
        view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'commit'");
        target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", ShapeTextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        // These three views get no listener; the fragment registers layout2's click itself in
        // initView.
        target.layoutChoose = Utils.findRequiredViewAsType(source, R.id.layoutChoose, "field 'layoutChoose'", RelativeLayout.class);
        target.layoutShape = Utils.findRequiredViewAsType(source, R.id.layoutShape, "field 'layoutShape'", ShapeRelativeLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    }

    /**
     * Clears the target reference first, so a second call throws IllegalStateException. It then
     * nulls every bound field and detaches the four click listeners. Views the fragment finds
     * itself in initView are left untouched.
     */
    @Override
    @CallSuper
    public void unbind() {
        ClozeAnwerPopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvTitle = null;
        target.layoutChoice = null;
        target.layoutInput = null;
        target.etAnswer = null;
        target.ivAnswer = null;
        target.ivInput = null;
        target.ivImage = null;
        target.tvCommit = null;
        target.layoutChoose = null;
        target.layoutShape = null;
        target.layout2 = null;

        answerView.setOnClickListener(null);
        answerView = null;
        inputView.setOnClickListener(null);
        inputView = null;
        imageView.setOnClickListener(null);
        imageView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
