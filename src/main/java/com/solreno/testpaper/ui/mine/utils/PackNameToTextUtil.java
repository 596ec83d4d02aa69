/*
 * Maps an app package name to the display name of that subject app, with no other state. There are
 * nine junior-middle-school names and nine senior-high names. Matching is exact and
 * case-sensitive, and any other package gives an empty string.
 */
package com.solreno.testpaper.ui.mine.utils;

public class PackNameToTextUtil {
    public static String getTextName(String packN) {
        // Stays empty when no case matches, so callers get "" for any package not listed.
        String textName = "";
        // A switch on a String dereferences it, so a null package name throws NullPointerException
        // instead of returning "".
        switch (packN) {
            case "com.gaoha.mathsplus":
                textName = "考霸初中数学";
                break;
            case "com.gaoha.english":
                textName = "考霸初中英语";
                break;
            case "com.solreno.yuwen":
                textName = "考霸初中语文";
                break;
            case "com.solreno.midbiology":
                textName = "考霸初中生物";
                break;
            case "com.solreno.midhistory":
                textName = "考霸初中历史";
                break;
            case "com.solreno.midgeography":
                textName = "考霸初中地理";
                break;
            case "com.solreno.midphysics":
                textName = "考霸初中物理";
                break;
            case "com.solreno.midchemistry":
                textName = "考霸初中化学";
                break;
            case "com.solreno.midpolitics":
                textName = "考霸初中政治";
                break;
            case "com.xiangqi.math":
                textName = "高中数学";
                break;
            case "com.xiangqi.highschool":
                textName = "高中英语";
                break;
            case "com.xiangqi.gzchinese":
                textName = "高中语文";
                break;
            case "com.xiangqi.biology":
                textName = "高中生物";
                break;
            case "com.xiangqi.physics":
                textName = "高中物理";
                break;
            case "com.xiangqi.chemistry":
                textName = "高中化学";
                break;
            case "com.xiangqi.geography":
                textName = "高中地理";
                break;
            case "com.xiangqi.history":
                textName = "高中历史";
                break;
            case "com.xiangqi.politics":
                textName = "高中政治";
                break;
        }
        return textName;
    }
}
