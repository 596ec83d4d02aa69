// Stand-in for the XXPermissions library (com.hjq.permissions.XXPermissions), which no registry
// here serves. Hands on to the platform: runtime permissions are checked with checkSelfPermission
// and asked for with requestPermissions; "display over other apps" (SYSTEM_ALERT_WINDOW) and, before
// Android 13, notifications (POST_NOTIFICATIONS) are checked with their own platform calls and
// asked for by opening their settings page. The answer comes through a headless fragment.
package com.hjq.permissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike XXPermissions, which in debug builds throws when a requested permission is not declared
 * in the manifest, this stub checks no manifest and passes whatever permission it is given on to
 * the platform.
 */
public final class XXPermissions {
    private static final String SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public static boolean isGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        if (POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT < 33) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return true;
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions not yet granted, then tells the callback: onGranted with those
     * granted (all = none denied), and onDenied with those denied, if any.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.all = new ArrayList<>(permissions);
        fragment.missing = missing;
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    /**
     * Only these two go through a settings page here. XXPermissions also opens settings pages for
     * other special permissions, such as MANAGE_EXTERNAL_STORAGE, REQUEST_INSTALL_PACKAGES and
     * WRITE_SETTINGS, but this stub sends those to requestPermissions like any runtime permission.
     */
    private static boolean isSpecial(String permission) {
        return SYSTEM_ALERT_WINDOW.equals(permission)
                || (POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT < 33);
    }

    /**
     * Asks for the runtime permissions first, then opens the settings page of each special one in
     * turn, and reports once all answers are in.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_RUNTIME = 1;
        private static final int REQUEST_SETTINGS = 2;

        List<String> all;
        List<String> missing;
        OnPermissionCallback callback;
        private final List<String> specials = new ArrayList<>();
        private final List<String> never = new ArrayList<>();
        private boolean started;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system without a caller to answer: nothing to do.
                remove();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (started || callback == null) {
                return;
            }
            started = true;
            List<String> runtime = new ArrayList<>();
            for (String permission : missing) {
                if (isSpecial(permission)) {
                    specials.add(permission);
                } else {
                    runtime.add(permission);
                }
            }
            if (runtime.isEmpty()) {
                nextSpecial();
            } else {
                requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_RUNTIME) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults.length > i && grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !shouldShowRequestPermissionRationale(permissions[i])) {
                    never.add(permissions[i]);
                }
            }
            nextSpecial();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_SETTINGS) {
                nextSpecial();
            }
        }

        private void nextSpecial() {
            if (specials.isEmpty()) {
                finish();
                return;
            }
            String permission = specials.remove(0);
            Context context = getActivity();
            Intent intent;
            if (SYSTEM_ALERT_WINDOW.equals(permission)) {
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            }
            try {
                startActivityForResult(intent, REQUEST_SETTINGS);
            } catch (ActivityNotFoundException e) {
                nextSpecial();
            }
        }

        private void finish() {
            Context context = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : all) {
                if (isGranted(context, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            OnPermissionCallback answer = callback;
            callback = null;
            remove();
            if (!granted.isEmpty()) {
                answer.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean neverAgain = false;
                for (String permission : denied) {
                    neverAgain |= never.contains(permission);
                }
                answer.onDenied(denied, neverAgain);
            }
        }

        private void remove() {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
