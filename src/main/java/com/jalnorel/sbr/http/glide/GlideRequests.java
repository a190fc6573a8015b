/*
 * A Glide request manager subtype that adds no behavior of its own: its constructor passes the
 * Glide instance, lifecycle, tree node and context straight to RequestManager.
 */
package com.jalnorel.sbr.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * 功能：类 GlideApp 的请求管理，由 GeneratedAppGlideModuleImpl 的工厂创建
 **/
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
