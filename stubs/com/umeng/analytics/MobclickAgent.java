// Stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent), which no registry here serves.
// Nothing is sent anywhere: events and page resume/pause are written to the Android log only.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " label " + label);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + (context == null ? "null" : context.getClass().getSimpleName()));
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + (context == null ? "null" : context.getClass().getSimpleName()));
    }
}
