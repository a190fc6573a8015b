/*
 * Starts ImageSelectActivity in three ways. One is a listener-based pick whose path is broadcast
 * on EventBus. The other two are gallery or camera launches whose result returns to the calling
 * activity's onActivityResult. Each resolves an Activity first and does nothing without one.
 */
package com.jalnorel.sbr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.luck.picture.lib.config.PictureConfig;
import com.jalnorel.base.BaseActivity;
import com.jalnorel.sbr.model.event.ImageEvent;
import com.jalnorel.sbr.ui.mine.ImageSelectActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 图片选择工具类
 */
public class PhotoSelectUtils {

    /**
     * Picks one image for an answer; the path comes back as an ImageEvent carrying requestCode,
     * so only the fragment that asked takes it.
     */
    public static void selectImage(Activity activity, int requestCode) {
        // start needs a BaseActivity for its result callback, so any other activity silently gets
        // no picker.
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        ImageSelectActivity.start((BaseActivity) activity, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // onSelected only runs with a non-empty list, so index 0 exists; cancelling falls
                // to the default onCancel and posts nothing.
                EventBus.getDefault().post(new ImageEvent(requestCode, data.get(0)));
            }
        });
    }

    /**
     * Opens the gallery to pick one image (the caller passes multiple as false; it is not read);
     * the result reaches the activity's onActivityResult under PictureConfig.CHOOSE_REQUEST,
     * readable with PictureSelector.obtainMultipleResult.
     */
    public static void selectPhoto(Context context, boolean multiple) {
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.startActivityForResult(ImageSelectActivity.newIntent(activity, false), PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Takes a photo; the result reaches the activity's onActivityResult under
     * PictureConfig.REQUEST_CAMERA.
     */
    public static void takePhoto(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.startActivityForResult(ImageSelectActivity.newIntent(activity, true), PictureConfig.REQUEST_CAMERA);
        }
    }

    /**
     * Context 所在的 Activity，没有时为 null
     */
    public static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears, e.g. a ContextThemeWrapper
        // around an activity yields that activity; an application context ends at a non-wrapper
        // base and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
