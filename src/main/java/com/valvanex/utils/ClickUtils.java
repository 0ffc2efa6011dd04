/*
 * Debounces taps using one shared timestamp, so a tap on any view counts against taps on every
 * other view.
 */
package com.valvanex.utils;

public class ClickUtils {
    private static long lastClickTime;
    public static final int DELAY = 600;

    public static boolean isNotFastClick() {
        long time = System.currentTimeMillis();
        // The first call always passes because the timestamp starts at 0; a rejected tap leaves
        // the timestamp unchanged. For example, accepted taps at 1000 and then 1700 pass, while a
        // tap at 1500 does not.
        if (time - lastClickTime > DELAY) {
            lastClickTime = time;
            return true;
        } else {
            return false;
        }
    }
}
