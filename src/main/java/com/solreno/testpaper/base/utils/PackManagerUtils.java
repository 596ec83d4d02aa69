/*
 * Hands out the context's PackageManager only after AppStateManager reports the agreement as
 * accepted, and returns null before that.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.solreno.testpaper.base.mannger.AppStateManager;

public class PackManagerUtils {

    public static PackageManager getPackManager(Context mContext) {
        if (AppStateManager.getInstance().isAgreement()) {
            return mContext.getPackageManager();
        }
        return null;
    }
}
