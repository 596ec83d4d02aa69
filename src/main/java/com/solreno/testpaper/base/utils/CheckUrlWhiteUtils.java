package com.solreno.testpaper.base.utils;

import android.net.Uri;

/**
 * Only pages on the app's own domains may be shown in its web views.
 */
public class CheckUrlWhiteUtils {

    private static final String[] WHITE_DOMAINS = {"example"};

    /**
     * true when url is http(s) on a white-listed domain or one of its sub-domains.
     */
    public static boolean checkUrlWhite(String url) {
        if (StringUtil.isBlank(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase();
        for (String domain : WHITE_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
}
