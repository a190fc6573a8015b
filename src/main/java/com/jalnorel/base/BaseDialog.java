/*
 * Builds dialogs lazily: a Builder inflates content into its own FrameLayout and keeps size
 * settings, and create turns these into one BaseDialog that show, getDialog and dismiss reuse. A
 * subclass passes its own type as B, so chained setters return that subclass. BaseDialog itself
 * only removes the window title.
 */
package com.jalnorel.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog 基类，由 {@link Builder} 创建
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before content is set, and every Builder sets content
        // only after construction.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        /**
         * Static and on the main looper, so it is shared by all builders and tied to no dialog.
         */
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());

        private final Context context;

        private BaseDialog dialog;

        /**
         * Holds the content, so views can be looked up before the dialog exists.
         */
        private final FrameLayout contentView;

        /**
         * Defaults are full width and content height; create applies them.
         */
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
            contentView = new FrameLayout(context);
        }

        public Context getContext() {
            return context;
        }

        public Resources getResources() {
            return context.getResources();
        }

        /**
         * 设置布局
         */
        public B setContentView(@LayoutRes int id) {
            // Replaces earlier content; after create contentView is already the dialog's content,
            // so this also swaps the shown layout.
            contentView.removeAllViews();
            // Attaching straight into the FrameLayout lets findViewById find views before the
            // dialog exists.
            LayoutInflater.from(context).inflate(id, contentView, true);
            return (B) this;
        }

        /**
         * 设置高度，单位像素
         */
        public B setHeight(int height) {
            this.height = height;
            // Before create the height is only stored for create to apply; afterwards it is
            // written to the window attributes at once.
            if (dialog != null && dialog.getWindow() != null) {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.height = height;
                dialog.getWindow().setAttributes(params);
            }
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return contentView.findViewById(id);
        }

        /**
         * 创建对话框，只创建一次
         */
        public BaseDialog create() {
            // Later calls return the same dialog, and width and height are read only on this first
            // call.
            if (dialog == null) {
                dialog = new BaseDialog(context);
                dialog.setContentView(contentView);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(width, height);
                }
            }
            return dialog;
        }

        /**
         * 显示对话框
         */
        public BaseDialog show() {
            // The first call also creates the dialog.
            create().show();
            return dialog;
        }

        /**
         * 获取对话框，未创建时为空
         */
        public BaseDialog getDialog() {
            return dialog;
        }

        /**
         * 关闭对话框
         */
        public void dismiss() {
            // Does nothing when the dialog was never created or is already hidden; the dialog is
            // kept, so show can reopen it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        /**
         * 延迟执行，对话框关闭后仍会执行
         */
        public boolean postDelayed(Runnable r, long delayMillis) {
            return HANDLER.postDelayed(r, delayMillis);
        }
    }
}
