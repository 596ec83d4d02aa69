/*
 * Reads a string value from the app's manifest meta-data under the given key.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UMengUtils {

	public static String getMeteDate(Context mContext, String key) {
		// Returned when PackManagerUtils gives no PackageManager or the package lookup fails; a
		// missing key yields null from getString.
		String channelId = "default";
		try {
			PackageManager pm = PackManagerUtils.getPackManager(mContext);
			if (pm != null) {
				ApplicationInfo info = pm.getApplicationInfo(mContext.getPackageName(),
						PackageManager.GET_META_DATA);
				channelId = info.metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelId;
	}
}
