/*
 * Launches a named activity in another installed app after checking, through the package manager,
 * that the app is installed and the activity resolves; each failed check ends in a toast.
 */
package com.solreno.testpaper.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

public class JumpOtherAppUtils {

    /**
     * A package and activity pair in the form JumpToActivity takes.
     */
    public static final String PACKAGE_NAME = "com.solreno.midbiology";
    public static final String CLASS_NAME = "com.solreno.midbiology.bio_ui.activity.main.MainActivity";


    //判断应用是否安装
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = PackManagerUtils.getPackManager(context);
        if (packageManager != null) {
            try {
                // Any exception, such as the package not being found, reports false; the manager
                // from PackManagerUtils only gates the lookup.
                context.getPackageManager().getPackageInfo(packageName, 256);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
    public static void JumpToActivity(Context context,String PackageName,String className) {
        if ((TextUtils.isEmpty(PackageName) || !JumpOtherAppUtils.isAppInstalled(context, PackageName))) {
            ToastUtils.show(context, "未找到该应用");
        }else{
            Intent intent =new Intent(Intent.ACTION_MAIN);
            ComponentName mainName=new ComponentName(PackageName,className);
            intent.setComponent(mainName);
            final PackageManager pm = PackManagerUtils.getPackManager(context);
            if (pm != null) {
                // The explicit ACTION_MAIN intent is resolved before it is started; an empty match
                // list means no activity by that name is known, so a toast replaces the launch,
                // and a null manager means nothing happens.
                List<ResolveInfo> acts = pm.queryIntentActivities(intent, 0);
                if (acts.size() == 0) {
                    ToastUtils.show(context, "未找到该应用的界面");
                }else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
