/*
 * Scales ViewPager pages by their distance from the center, from MAX_SCALE for the centered page
 * down to MIN_SCALE one full page away.
 */
package com.valvanex.widget;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public float MAX_SCALE = (float) 1.0;
    public float MIN_SCALE = (float) 0.9;

    public void setMAX_SCALE(float scale) {
        this.MAX_SCALE = scale;
    }

    public void setMIN_SCALE(float scale) {
        this.MIN_SCALE = scale;
    }

    public float getMAX_SCALE()
    {
        return this.MAX_SCALE;
    }

    public float getMIN_SCALE() {
        return this.MIN_SCALE;
    }

    public void transformPage(View view, float position) {

        if (position < -1) {
            position = -1;
        }
        //离中心越远，scale越小
        float scale = position < 0 ? position + 1f : 1f - position;
        //设置缩放
        float finalScaleFactor = MIN_SCALE + scale * ((MAX_SCALE - MIN_SCALE) / 1);
        view.setScaleX(finalScaleFactor);
        view.setScaleY(finalScaleFactor);
        // Below KITKAT the parent is asked to lay out again after the scale change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }
    }

}
