// Stand-in for the XXPermissions library (com.hjq.permissions.OnPermissionCallback), which no
// registry here serves.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * @param permissions the permissions that are granted
     * @param all         whether every permission asked for is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions that are not granted
     * @param never       whether the user chose not to be asked again for one of them
     */
    void onDenied(List<String> permissions, boolean never);
}
