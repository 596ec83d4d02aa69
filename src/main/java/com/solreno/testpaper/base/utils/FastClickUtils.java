/*
 * Debounces clicks with a last accepted button id and time held in static fields that both methods
 * share. They return true for the same id repeated within 1000 ms, or within 2000 ms in
 * isFastDoubleClick2.
 */
package com.solreno.testpaper.base.utils;

/**
 * 快速点击判断
 */

public class FastClickUtils {
    private static long lastClickTime;
    private static int lastButtonId = -1;
    private static long DIFF = 1000;

    public FastClickUtils() {
    }

    public static boolean isFastDoubleClick(int buttonId) {
        long currentTime = System.currentTimeMillis();
        long timeDif = currentTime - lastClickTime;
        // A different id, the first call or an elapsed window accepts the click and restarts the
        // timer; a rejected click does not, so taps at 0, 600 and 1100 ms give false, true, false.
        if (lastButtonId != buttonId || lastClickTime <= 0L || timeDif >= DIFF) {
            lastClickTime = currentTime;
            lastButtonId = buttonId;
            return false;
        } else {
            return true;
        }
    }

    public static boolean isFastDoubleClick2(int buttonId) {
        long currentTime = System.currentTimeMillis();
        long timeDif = currentTime - lastClickTime;
        if (lastButtonId != buttonId || lastClickTime <= 0L || timeDif >= 2000L) {
            lastClickTime = currentTime;
            lastButtonId = buttonId;
            return false;
        } else {
            return true;
        }
    }
}
