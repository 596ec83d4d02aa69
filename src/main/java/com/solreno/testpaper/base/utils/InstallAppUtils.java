/*
 * Checks whether QQ is installed: no manager from PackManagerUtils, or any exception from the
 * package-info lookup, counts as not installed.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallAppUtils {//qq是否安装

    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = PackManagerUtils.getPackManager(context);
        if (packageManager != null) {
            try {
                // The lookup uses the context's own manager; the one from PackManagerUtils only
                // gates it.
                context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 256);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

}
