package com.solreno.testpaper.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class ActivityUtils {

    /**
     * true while the activity is neither finishing nor destroyed, so its views may still be used.
     */
    public static boolean activityUnFinish(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * true when one of the app's tasks has an activity of class cls at its root or on its top.
     */
    public static boolean isExistMainActivity(Context context, Class<?> cls) {
        ComponentName target = new ComponentName(context, cls);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (target.equals(info.baseActivity) || target.equals(info.topActivity)) {
                return true;
            }
        }
        return false;
    }
}
