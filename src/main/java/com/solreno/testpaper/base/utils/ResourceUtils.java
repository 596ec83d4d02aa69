package com.solreno.testpaper.base.utils;

import android.content.Context;

/**
 * Looks up resource ids by name. An unknown name gives 0.
 */
public class ResourceUtils {

    public static int getDrawableIdByString(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getDrawableIdByStringFromMip(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
