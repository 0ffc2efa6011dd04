/*
 * Clips the image view's drawing to a rectangle that is rounded only at the corners setCorner asks
 * for. radii starts as all zeros, so until setCorner is called the view draws square corners.
 */
package com.valvanex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：setCorner 指定的角显示为圆角。
 */
public class RoundImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float[] radii = new float[8];
    private final float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; at density 2 this is 16 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 左上、右上、右下、左下
     */
    public void setCorner(boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        boolean[] corners = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < 4; i++) {
            // addRoundRect reads radii as x,y pairs going clockwise from the top-left corner,
            // which is why the arguments come in this order. A chosen corner gets the radius on
            // both axes, and every other corner gets 0.
            radii[2 * i] = radii[2 * i + 1] = corners[i] ? radius : 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
