/*
 * XPopup bottom sheet that offers camera or gallery as an image source. Either choice passes the
 * popup's context to PhotoSelectUtils, and every tap, cancel included, then closes the sheet.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.utils.PhotoSelectUtils;

public class ImageSelectPopup extends BottomPopupView implements View.OnClickListener {

    /**
     * The same context the popup was built with; PhotoSelectUtils receives it to start the camera
     * or gallery.
     */
    public Context context;

    public ImageSelectPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Animation getAnimation() {
        return super.getAnimation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCamera) {
            PhotoSelectUtils.takePhoto(context);
        } else if (v.getId() == R.id.tvGallery) {
            PhotoSelectUtils.selectPhoto(context, false);
        }
        // Runs after the photo action has started, and for cancel or any other view, so each tap
        // closes the sheet.
        dismiss();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvCamera = findViewById(R.id.tvCamera);
        TextView tvGallery = findViewById(R.id.tvGallery);
        TextView tvCancel = findViewById(R.id.tvCancel);
        tvCamera.setOnClickListener(this);
        tvGallery.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_image_select;
    }


}
