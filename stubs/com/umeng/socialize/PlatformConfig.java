// Stand-in for UMeng share (com.umeng.socialize.PlatformConfig), which no registry here serves.
// Keeps the FileProvider authority that ShareAction uses to hand an image to the share sheet.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {
    private static String wxFileProvider;
    private static String qqFileProvider;

    private PlatformConfig() {
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }

    /**
     * The authority set for the platform's share, or null when none was set.
     */
    static String getFileProvider(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            return qqFileProvider;
        }
        return wxFileProvider;
    }
}
