package com.valvanex.utils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.valvanex.app.MyApp;

/**
 * 设备信息，用于请求头：never null, printable ASCII only (OkHttp rejects anything else in a header)
 */
public class DeviceHelper {

    public static String installVersion() {
        try {
            MyApp app = MyApp.getApplication();
            return ascii(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String deviceName() {
        return ascii(Build.MANUFACTURER + " " + Build.MODEL);
    }

    /**
     * The hardware serial is closed to apps from API 29, so the device's ANDROID_ID stands in.
     */
    public static String SerialNumber() {
        return ascii(Settings.Secure.getString(MyApp.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private static String ascii(String s) {
        return s == null ? "" : s.replaceAll("[^\\x20-\\x7E]", "");
    }
}
