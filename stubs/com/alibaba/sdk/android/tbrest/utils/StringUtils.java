// Stand-in for Alibaba tbrest's string helper (com.alibaba.sdk.android.tbrest.utils.StringUtils),
// which no registry here serves.
package com.alibaba.sdk.android.tbrest.utils;

public class StringUtils {
    private StringUtils() {
    }

    /**
     * True for null, the empty string and strings of whitespace only.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
