/*
 * Two-outcome callback for a notification permission request: granted or denied.
 */
package com.solreno.testpaper.ui.recite.util;

public interface GetNoticePermissionListen {
    void onGranted();
    void onDenied();
}
