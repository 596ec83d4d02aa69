/*
 * Wraps EasyPermissions checks and requests for storage, camera and location. First-time storage
 * and location requests go through the app's own explanation dialogs, with AppStateManager
 * remembering whether they were already shown. Requests are answered asynchronously, so the
 * activity has to pass its result to onRequestPermissionsResult for EasyPermissions to deliver
 * callbacks.
 */
package com.solreno.testpaper.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.login.dialog.RequestFilePermissionDialog;
import com.solreno.testpaper.ui.login.dialog.RequestLocationPermissionDialog;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtils {
    /**
     * Request codes come back with the permission result and tell the requests apart, so each
     * value must stay distinct.
     */
    public static final int RC_RECORD = 1;
    public static final int RC_FILE = 2;//存储
    public static final int RC_PHONE_STATE = 3;//手机
    public static final int RC_CAMERA = 4;//相机
    public static final int SY_RC_PHONE_STATE = 5;//手机
    public static final int RC_LOCATION = 6;//定位

    /**
     * 检查存储权限
     *
     * @return 有写存储权限 - true 否则 - false
     */
    public static boolean checkFileRead(Context context) {
        // Only the write permission is checked, although the method name refers to reading.
        return checkPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    /**
     * 弹出存储权限申请
     */
    public static void requestFileRead(Activity activity) {
        // The first call shows the dialog with true and records that it happened. Every later call
        // passes false.
        if (!AppStateManager.getInstance().getFirstRequestFileRead()) {
            new RequestFilePermissionDialog(activity, true).show();
            AppStateManager.getInstance().setFirstRequestFileRead();
        } else {
            new RequestFilePermissionDialog(activity, false).show();
        }
    }

    /**
     * Same first-time logic as requestFileRead, with a cancel listener attached to the dialog.
     */
    public static void requestFileRead(Activity activity, RequestFilePermissionDialog.ICancelLister lister) {
        if (!AppStateManager.getInstance().getFirstRequestFileRead()) {
            new RequestFilePermissionDialog(activity, true).setLister(lister).show();
            AppStateManager.getInstance().setFirstRequestFileRead();
        } else {
            new RequestFilePermissionDialog(activity, false).setLister(lister).show();
        }
    }

    public static boolean checkExStoreAndRequest(Activity activity) {
        //存储权限
        boolean permission = checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!permission) {
            // Returns false right away because the grant arrives later through the result
            // callback, not from this call.
            requestPermission(activity, "QQ登录需要文件读写权限", PermissionUtils.RC_FILE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkPermission(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    public static void requestPermission(Activity activity, String tips, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(activity, tips, requestCode, permissions);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, activity);
    }

    /**
     * 检查拍照权限
     *
     * @return true 有照相的权限  false 无照相权限
     */
    public static boolean checkCamera(Context context) {
        return checkPermission(context, Manifest.permission.CAMERA);
    }

    /***
     * 请求拍照权限
     */
    public static void requestCamera(Activity activity) {
        requestPermission(activity, "需要相机权限", RC_CAMERA, Manifest.permission.CAMERA);
    }

    /**
     * 检查定位权限
     *
     * @return true 有定位权限  false 无定位权限
     */
    public static boolean checkLocation(Activity activity) {
        // Only coarse location is checked.
        return checkPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestLocation(Activity activity) {
        if (!AppStateManager.getInstance().getFirstRequestLocation()) {
            RequestLocationPermissionDialog requestLocationPermissionDialog = new RequestLocationPermissionDialog(activity, true);
            requestLocationPermissionDialog.show();
            // The first request is recorded only when getIsShowPermission is true. Otherwise the
            // next call shows the first-time dialog again.
            if (AppStateManager.getInstance().getIsShowPermission())
                AppStateManager.getInstance().setFirstRequestLocation();
        } else {
            new RequestLocationPermissionDialog(activity, false).show();
        }
    }
}
