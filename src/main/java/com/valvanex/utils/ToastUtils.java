/*
 * Shows a short toast using the application context, so no activity is needed.
 */
package com.valvanex.utils;

import android.widget.Toast;

import com.valvanex.app.MyApp;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MyApp.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
