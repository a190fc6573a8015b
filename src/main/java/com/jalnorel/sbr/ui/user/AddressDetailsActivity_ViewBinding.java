/*
 * Connects AddressDetailsActivity to its layout: the constructor finds each required view by id in
 * the given root and assigns it to the activity's public fields, then attaches click listeners on
 * ll_city and tvSave that call city() and save(). unbind undoes this by clearing the fields and
 * detaching both listeners, and a second call throws IllegalStateException.
 */
package com.jalnorel.sbr.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.SwitchButton;

public class AddressDetailsActivity_ViewBinding implements Unbinder {
    public AddressDetailsActivity target;

    public View cityView;
    public View saveView;

    @UiThread
    public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressDetailsActivity_ViewBinding(final AddressDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the view is missing.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.etDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'etDetails'", EditText.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "method 'city'");
        // Kept so unbind can detach the listener.
        cityView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the
        // main thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.city();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest so a second unbind hits the check above.
        this.target = null;

        target.etName = null;
        target.etPhone = null;
        target.tvCity = null;
        target.etDetails = null;
        target.switchButton = null;

        cityView.setOnClickListener(null);
        cityView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
