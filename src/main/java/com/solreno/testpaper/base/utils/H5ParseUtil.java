/*
 * Builds the paper-set page URL by appending the app version, a pad flag and, for a logged-in
 * user, phone, grade, VIP flag and area as query parameters.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;

import com.solreno.testpaper.base.mannger.AppStateManager;

public class H5ParseUtil {


    public static String toPaperSetH5(String url, Context context) {
        StringBuilder localUrl = new StringBuilder(url);
        localUrl.append("?");
        String versionName = AppUtils.getVersionName(context);
        String pad = "0";
        if (AppUtils.isPad(context)) {
            pad = "1";
        }
        // The "?" is followed at once by "&vn=", e.g. url "u" on a phone gives "u?&vn=2.0&pad=0";
        // values are appended as they are, without URL encoding.
        localUrl.append("&vn=").append(versionName).append("&pad=").append(pad);
        if (AppStateManager.getInstance().isLoginStatus()) {
            String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            String grade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
            String area = AppStateManager.getInstance().getLocalUser().getArea();
            String vip = "0";
            if (AppStateManager.getInstance().getLocalUser().isVip()) {
                vip = "1";
            }
            localUrl.append("&p=").append(phone)
                    .append("&g=").append(grade)
                    .append("&v=").append(vip)
                    .append("&area=").append(area);
        }
        return localUrl.toString();
    }
}
