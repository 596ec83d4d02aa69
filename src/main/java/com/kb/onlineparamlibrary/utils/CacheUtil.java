/*
 * Keeps the last raw online-parameter JSON string in a private SharedPreferences file and reads it
 * back as a parameter map through ParamJsonUtil.jsonToParam. Once the weakly held Context has been
 * collected, saving is skipped and reading returns null.
 */
package com.kb.onlineparamlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CacheUtil {

    CacheUtil() {
    }

    /**
     * 保存缓存
     *
     * @param lastCache
     */
    static void saveCache(WeakReference<Context> mContext,String lastCache) {
        if (mContext.get() != null) {
            SharedPreferences sharedPreferences =
                    mContext.get().getSharedPreferences("kb_online_param", Context.MODE_PRIVATE);
            // apply() writes to disk asynchronously, but the in-memory value is updated at once,
            // so a getCache straight after sees it.
            sharedPreferences.edit().putString("cache", lastCache).apply();

        }
    }

    /**
     * 获取缓存
     */
    static Map<String, String> getCache(WeakReference<Context> mContext) {
        if (mContext.get() != null) {
            SharedPreferences sharedPreferences =
                    mContext.get().getSharedPreferences("kb_online_param", Context.MODE_PRIVATE);
            // A missing entry yields null here, which jsonToParam turns into a null map.
            String cache = sharedPreferences.getString("cache", null);
            return ParamJsonUtil.jsonToParam(cache);
        } else {
            return null;
        }
    }
}
