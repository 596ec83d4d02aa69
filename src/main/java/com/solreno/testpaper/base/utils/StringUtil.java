package com.solreno.testpaper.base.utils;

public class StringUtil {

    /**
     * true for null, "" and strings of white space only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
