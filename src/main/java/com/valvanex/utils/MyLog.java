/*
 * Thin wrappers over android.util.Log. The one-argument forms use a shared tag, and debug and
 * debug_s both route through d.
 */
package com.valvanex.utils;

import android.util.Log;

/**
 * 日志
 */
public class MyLog {

    private static final String TAG = "valvanex";

    public static void d(String msg) {
        // String.valueOf logs a null message as the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug_s(String msg) {
        d(msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
