/*
 * Overloads that fill in defaults and pass through to BaseActivity.getCommonDialog: gravity
 * defaults to Gravity.CENTER, and animStyle and the final argument both default to -1.
 */
package com.valvanex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.valvanex.base.BaseActivity;

/**
 * 普通Dialog：BaseActivity.getCommonDialog 的静态入口，返回的dialog还未显示。
 */
public class DialogHelper {

    public static Dialog getCommonDialog(Context context, View view) {
        return getCommonDialog(context, view, Gravity.CENTER);
    }

    public static Dialog getCommonDialog(Context context, View view, int gravity) {
        return getCommonDialog(context, view, gravity, -1);
    }

    public static Dialog getCommonDialog(Context context, View view, int gravity, int animStyle) {
        // Every overload passes -1 as the final argument; none lets a caller set it.
        return BaseActivity.getCommonDialog(context, view, gravity, animStyle, -1);
    }
}
