/*
 * Static helpers over Android's PackageManager, display metrics, ConnectivityManager and
 * configuration, plus one network call. The version helpers share getPackageInfo, which turns a
 * missing package into null. getMeteDate supplies the channel name that goes into uploadActive's
 * signed activation report. goRate only delegates to goDownload, so both open the same store page.
 */
package com.solreno.testpaper.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.entity.BaseResult;
import com.solreno.testpaper.base.constant.HttpUrlConstant;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AppUtils {

    /**
     * Activation reports are made under this app id.
     */
    private static final int APP_ID = 1231;

    /**
     * true when the package is installed.
     */
    public static boolean checkAPPIsInstall(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details; only the NameNotFoundException path means the
            // package is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds halves up: 16 dp at density 1.5 gives 24 + 0.5 = 24.5, cast to 24.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getDeviceWidth(Context context) {
        // Width for the current orientation; it swaps with the height when the device rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The manifest meta-data value of key (e.g. UMENG_CHANNEL); null when it is missing.
     */
    public static String getMeteDate(Context context, String key) {
        try {
            // GET_META_DATA is required; without it metaData is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getString also returns null when the value under key is stored as a
            // non-string type, such as a number.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * versionName, e.g. "3.2.1"; "" when unknown.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Empty rather than null, so callers such as getVersionNameNum can call string methods
        // directly.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The digits of versionName only, e.g. "3.2.1" gives "321".
     */
    public static String getVersionNameNum(Context context) {
        // Removes every non-digit, so "3.2.10-beta" gives "3210".
        return getVersionName(context).replaceAll("[^0-9]", "");
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Opens the package's page in an app store.
     */
    public static void goDownload(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "未找到应用市场");
        }
    }

    /**
     * Opens the package's store page for rating.
     */
    public static void goRate(Context context, String packageName) {
        goDownload(context, packageName);
    }

    /**
     * true when a network is connected.
     */
    public static boolean isNetok(Context context) {
        // Returns false when the service is unavailable or no network is active and connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * true on large and extra-large screens.
     */
    public static boolean isPad(Context context) {
        // The mask keeps only the size bits; comparing with >= accepts both LARGE and XLARGE.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Reports the device's OAID with the channel to the activation monitor; the reply is not used.
     */
    public static void uploadActive(String oaid, Context context) {
        // A missing channel is null, and string concatenation turns it into "null" inside the
        // token.
        String channel = getMeteDate(context, "UMENG_CHANNEL");
        long timeStamp = System.currentTimeMillis();
        // MD5 of the parts joined in this order: with channel "c", oaid "o" and timestamp 1000,
        // the input is "1231co1000" followed by the key.
        String token = MD5Utils.getMd5(APP_ID + channel + oaid + timeStamp + "YOUR_SIGN_KEY");
        // There is no observeOn, so the empty callbacks run on an io thread, and errors are
        // dropped.
        ApiManager.getInstance(HttpUrlConstant.BASE_URL, false).getApiManagerService()
                .dActive(HttpUrlConstant.MONITOR_DACTIVE, APP_ID, channel, oaid, timeStamp, token)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResult>() {
                    // The Disposable is not kept, so the request cannot be cancelled once started.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
