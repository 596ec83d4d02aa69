/*
 * Single-method callback; callers invoke goListen to continue into listening.
 */
package com.solreno.testpaper.ui.recite.util;

public interface GetPermissionListen {
    void goListen();
}
