/*
 * Rounds the corners of a LinearLayout, including its children, by drawing into an offscreen layer
 * and then erasing the four corners. readStyle takes the radius and color from attributes and
 * creates the three paints only when the radius is positive. dispatchDraw checks the same
 * condition, so the paints are used only when they exist. In rounded mode dispatchDraw fills a
 * rounded background, opens a layer, draws the children, and erases one corner shape per corner
 * with the DST_OUT paint. restore then composites the layer onto the canvas. With a radius of 0
 * the children are drawn normally.
 */
package com.jalnorel.sbr.widget.BorderView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalnorel.sbr.R;

/**
 * 自定义LinearLayout，可添加圆角
 */
public class LinearLayoutRound extends LinearLayout {
    public int color;
    /**
     * Pixels from getDimensionPixelSize; values of 0 or below turn the whole rounding path off.
     */
    public float cornerRadius = 0;
    public Paint cornerPaint; //圆角绘制
    public Paint layerPaint;  //画笔图层
    public Paint backgroundPaint; //背景绘制


    public LinearLayoutRound(Context context) {
        this(context, null);
    }

    public LinearLayoutRound(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLayoutRound(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readStyle(context, attrs);
    }

    private void readStyle(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutRound);
        // The corner radius is in pixels; the color defaults to white.
        cornerRadius = array.getDimensionPixelSize(R.styleable.LinearLayoutRound_roundCornerRadius, 0);
        color = array.getColor(R.styleable.LinearLayoutRound_roundColor, Color.WHITE);

        if (cornerRadius > 0) { // 边角为0时不绘制
            //边角画笔：DST_OUT 擦除子控件的四个边角，使其看起来是圆角
            cornerPaint = new Paint();
            cornerPaint.setColor(color);
            cornerPaint.setAntiAlias(true);
            cornerPaint.setStyle(Paint.Style.FILL);
            // Under DST_OUT only the paint's alpha matters: an opaque color clears the layer fully
            // where the corner shape lies, and a partly transparent roundColor would clear the
            // corners only partly.
            cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            //图层画笔
            layerPaint = new Paint();
            // A plain paint, so restore composites the layer with normal source-over drawing.
            layerPaint.setXfermode(null);

            //背景画笔
            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setStyle(Paint.Style.FILL);
            // The same color fills the rounded rectangle behind the children.
            backgroundPaint.setColor(color);           //背景颜色
        }
        array.recycle();
    }

    /**
     * 画右下角
     */
    private void drawBottomRightCorner(Canvas canvas) {
        int h = getHeight();
        int w = getWidth();
        Path path = new Path();
        // Traces the bottom-right corner cut: along the bottom edge to the corner, up the right
        // edge to h - r, then along the arc of the 2r by 2r oval from 0 to 90 degrees back to (w -
        // r, h), enclosing only the area outside the curve.
        path.moveTo(w - cornerRadius, h);
        path.lineTo(w, h);
        path.lineTo(w, h - cornerRadius);
        path.arcTo(new RectF(w - cornerRadius * 2, h - cornerRadius * 2, w, h), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * 画左上角
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerRadius);
        path.lineTo(0, 0);
        path.lineTo(cornerRadius, 0);
        // The arc starts at -90 degrees, the point (r, 0) where the line above ended, and sweeps
        // 90 degrees counterclockwise to (0, r); for r = 10 the filled area is the 10 by 10 square
        // corner minus the quarter circle.
        path.arcTo(new RectF(0, 0, cornerRadius * 2, cornerRadius * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * 画右上角
     */
    private void drawTopRightCorner(Canvas canvas) {
        int w = getWidth();
        Path path = new Path();
        path.moveTo(w - cornerRadius, 0);
        path.lineTo(w, 0);
        path.lineTo(w, cornerRadius);
        // The arc starts at 0 degrees, the point (w, r), and sweeps back to -90 degrees at (w - r,
        // 0), closing the top-right cut.
        path.arcTo(new RectF(w - cornerRadius * 2, 0, w, cornerRadius * 2), 0, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * 画左下角
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        int h = getHeight();
        Path path = new Path();
        path.moveTo(0, h - cornerRadius);
        path.lineTo(0, h);
        path.lineTo(cornerRadius, h);
        // The arc runs from 90 degrees at (r, h) to 180 degrees at (0, h - r), closing the
        // bottom-left cut.
        path.arcTo(new RectF(0, h - cornerRadius * 2, cornerRadius * 2, h), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // dispatchDraw runs after the view's own background and onDraw, so the rounded fill drawn
        // next covers any regular background inside the rounded shape.
        if (cornerRadius > 0) { //有圆角

            //背景绘制
            canvas.drawRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), cornerRadius, cornerRadius, backgroundPaint);

            //加入图层：用以取消圆角四周颜色，四周变成透明
            canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);

            //super只绘制子控件
            super.dispatchDraw(canvas);

            //擦除图层的四个角
            drawTopLeftCorner(canvas);
            // The corners are erased after super.dispatchDraw, so they cut away child content
            // drawn into the layer as well.
            drawTopRightCorner(canvas);
            drawBottomLeftCorner(canvas);
            drawBottomRightCorner(canvas);

            // Pops the saveLayer above and composites the layer with its corners erased onto the
            // canvas.
            canvas.restore();
        } else {    //无圆角：无需绘制图层、圆角颜色等
            super.dispatchDraw(canvas);
        }
    }
}
