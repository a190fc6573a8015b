/*
 * Glide bitmap transformation that center-crops the source to the target aspect ratio and draws it
 * with rounded corners, optionally keeping chosen corners square. The constructor fixes the radius
 * and pool, setCorners picks the square corners, and transform does all drawing on each call, so
 * setCorners must run before Glide applies it.
 */
package com.jalnorel.sbr.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 描述： 圆角工具类
 */
public class CornerTransform implements Transformation<Bitmap> {

  public BitmapPool bitmapPool;
  public float radius;//圆角半径
  /**
   * A true flag makes transform paint a square over that corner, leaving it unrounded; all start
   * false, so every corner is rounded by default.
   */
  public boolean cornerTopLeft;
  public boolean cornerTopRight;
  public boolean cornerBottomLeft;
  public boolean cornerBottomRight;

  public CornerTransform(Context context, float radius) {
    this.bitmapPool = Glide.get(context).getBitmapPool();
    this.radius = radius;
  }

  public void setCorners(boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft,
      boolean cornerBottomRight) {
    this.cornerTopLeft = cornerTopLeft;
    this.cornerTopRight = cornerTopRight;
    this.cornerBottomLeft = cornerBottomLeft;
    this.cornerBottomRight = cornerBottomRight;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {

  }

  @Override
  public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth,
      int outHeight) {
    Bitmap bitmap = resource.get();
    int width;
    int height;
    // 按目标宽高比计算裁剪区域
    if (outWidth > outHeight) {
      // Wider target keeps full bitmap width: a 400x300 source with a 200x100 target crops to
      // 400x200; a derived height taller than the bitmap switches to full height.
      width = bitmap.getWidth();
      height = (int) (bitmap.getWidth() * (outHeight / (float) outWidth));
      if (height > bitmap.getHeight()) {
        height = bitmap.getHeight();
        width = (int) (bitmap.getHeight() * (outWidth / (float) outHeight));
      }
    } else if (outWidth < outHeight) {
      // Taller target mirrors the wide case, deriving width from the full height.
      width = (int) (bitmap.getHeight() * (outWidth / (float) outHeight));
      height = bitmap.getHeight();
      if (width > bitmap.getWidth()) {
        width = bitmap.getWidth();
        height = (int) (bitmap.getWidth() * (outHeight / (float) outWidth));
      }
    } else {
      // Equal target sides take the bitmap's shorter side for both sides.
      width = Math.min(bitmap.getWidth(), bitmap.getHeight());
      height = width;
    }

    // Radius is in target pixels and is scaled to the crop: in the 400x200 example with target
    // height 100, a radius of 10 becomes 20.
    float radius = this.radius * height / outHeight;

    // Reuses a pooled bitmap of crop size, creating one when the pool returns null.
    Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    // Offsets center the crop: 400x300 cropped to 400x200 gives dx 0 and dy 50, so the shader
    // shifts up 50 pixels.
    int dx = (bitmap.getWidth() - width) / 2;
    int dy = (bitmap.getHeight() - height) / 2;
    if (dx != 0 || dy != 0) {
      Matrix matrix = new Matrix();
      matrix.setTranslate(-dx, -dy);
      shader.setLocalMatrix(matrix);
    }
    paint.setShader(shader);
    paint.setAntiAlias(true);

    RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
    canvas.drawRoundRect(rectF, radius, radius, paint);
    if (cornerTopLeft) {
      canvas.drawRect(0, 0, radius, radius, paint);
    }

    if (cornerTopRight) {
      canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
    }

    if (cornerBottomLeft) {
      canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
    }

    if (cornerBottomRight) {
      canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(),
          canvas.getHeight(), paint);
    }

    // Wrapped with the pool so Glide can recycle the result bitmap.
    return BitmapResource.obtain(result, bitmapPool);
  }

}
