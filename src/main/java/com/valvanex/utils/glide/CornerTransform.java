/*
 * Glide bitmap transformation that center-crops the decoded image to the requested size, then
 * redraws it into a pooled ARGB_8888 bitmap through a BitmapShader clipped to a rounded rectangle.
 * setExceptCorner picks the corners to keep square. The radius and these four flags make up one
 * key string that feeds the disk cache key, equals and hashCode, so Glide treats two instances
 * with the same settings as the same transformation.
 */
package com.valvanex.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：按目标尺寸居中裁剪后画圆角，setExceptCorner 指定保留直角的角
 */
public class CornerTransform extends BitmapTransformation {

    private final float radius;
    /**
     * All false until setExceptCorner is called, so by default every corner is rounded. They are
     * read when transform and key run, so a later change affects only later loads.
     */
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so the pixels left outside the rounded rectangle count
        // as transparent instead of being drawn as opaque.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // source and result have the same size, so the shader maps each source pixel to the same
        // spot, and CLAMP only matters at the edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // An excepted corner is painted over with a square, which leaves it sharp.
        if (exceptLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        if (exceptRightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (exceptLeftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        if (exceptRightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    private String key() {
        return "com.valvanex.utils.glide.CornerTransform:" + radius + exceptLeftTop + exceptRightTop
                + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && key().equals(((CornerTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
