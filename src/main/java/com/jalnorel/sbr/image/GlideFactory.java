/*
 * Glide-backed image factory: createHandler makes a GlideHandler, init sets its placeholder and
 * error drawable to the same image_error_bg resource, and clearCache empties the memory cache on
 * the calling thread and the disk cache on a new background thread.
 */
package com.jalnorel.sbr.image;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.jalnorel.sbr.R;

/**
 * 描述： Glide实现
 */
public final class GlideFactory implements ImageFactory<GlideHandler> {

  @Override
  public GlideHandler createHandler() {
    return new GlideHandler();
  }

  @Override
  public void init(Application application, GlideHandler handler) {
    handler.setPlaceholderRes(getPlaceholder(application));
    handler.setErrorRes(getError(application));
  }

  @Override
  public int getPlaceholder(Context context) {
    return R.drawable.image_error_bg;
  }

  @Override
  public int getError(Context context) {
    return R.drawable.image_error_bg;
  }

    @Override
    public void clearCache(final Context context) {
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
