/*
 * Rescales density so that 360 dp span the screen width: 1080 px gives density 3.0 and 480 dpi.
 * Setting scaledDensity equal to density makes sp ignore the user's font scale. Both the
 * application's and the activity's metrics change in place, so views inflated afterwards use the
 * new scale.
 */
package com.solreno.testpaper.base.utils;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

public class ScreenUtils {
    public static void setCustomDensity(Activity activity, final Application application) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();

        float targetDensity = displayMetrics.widthPixels / 360f;

        int targetDensityDpi = (int) (160 * targetDensity);

        displayMetrics.scaledDensity = targetDensity;
        displayMetrics.density = targetDensity;
        displayMetrics.densityDpi = targetDensityDpi;

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.scaledDensity = targetDensity;
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
