// Stand-in for Tencent SuperPlayer's unit helper (com.tencent.liteav.demo.play.utils.DensityUtil),
// which no registry here serves: dp and px conversions at the screen's density, rounded.
package com.tencent.liteav.demo.play.utils;

import android.content.Context;

public class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dip(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
