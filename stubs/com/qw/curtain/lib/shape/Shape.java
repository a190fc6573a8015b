// Stand-in for Curtain (com.qw.curtain.lib, a highlight guide library): how a highlighted area is cut out.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface Shape {

    void drawShape(Canvas canvas, Paint paint, RectF area);
}
