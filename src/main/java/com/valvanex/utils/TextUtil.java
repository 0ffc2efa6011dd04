/*
 * True for a null or zero-length string.
 */
package com.valvanex.utils;

import android.text.TextUtils;

public class TextUtil {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
