package com.solreno.testpaper.base.utils;

/**
 * Papers are cached as flat files in &lt;home&gt;/kbstb/; this gives the flat name of a readable one.
 */
public class PaperNameConvertUtils {

    /**
     * "pdf/abc" gives "pdf_abc": the folder part becomes a prefix of the file name.
     */
    public static String readName2FakeName(String readName) {
        return readName.replace("/", "_");
    }
}
