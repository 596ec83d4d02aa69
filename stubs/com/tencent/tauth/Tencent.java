// Stand-in for the Tencent QQ SDK (com.tencent.tauth.Tencent), which no registry here serves.
// Only the privacy-consent switch is called; sharing goes through the system share sheet (see the
// UMeng share stand-in), so the switch is only kept.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    private Tencent() {
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
