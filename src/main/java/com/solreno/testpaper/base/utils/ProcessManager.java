/*
 * Collects process names from ActivityManager.getRunningAppProcesses into a new list, and returns
 * an empty list rather than null when the service or the process list is unavailable.
 */
package com.solreno.testpaper.base.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ProcessManager {

    /**
     * Names of the running processes the system lets this app see.
     */
    public static List<String> getRunningAppProcessName(Context context) {
        List<String> names = new ArrayList<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the caller still gets an empty, modifiable list.
        if (am == null) {
            return names;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list is treated as no processes.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                names.add(info.processName);
            }
        }
        return names;
    }
}
