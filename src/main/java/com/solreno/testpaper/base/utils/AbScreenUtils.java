/*
 * Screen helpers that read the current display metrics of the given context.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class AbScreenUtils {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds halves up: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width in pixels for the current orientation, so it swaps with the height when the device
        // rotates.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
