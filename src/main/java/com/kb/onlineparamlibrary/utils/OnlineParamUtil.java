/*
 * Keeps online parameters as a string-to-string map that every getter reads. init first loads the
 * previously saved reply from the cache, then a background thread fetches a fresh reply. When that
 * reply parses to a non-empty map, the thread replaces the whole map and saves the raw reply as
 * the next cache. Until init runs, or while nothing is cached and the fetch is still pending, the
 * getters return their defaults.
 */
package com.kb.onlineparamlibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * 在线参数：启动时先读上次的缓存，再从服务器取最新值并缓存
 */
public class OnlineParamUtil {

    /**
     * 在线参数地址，返回 {"code":0,"data":{"key":"value",...}}
     */
    static final String PARAM_URL = "http://param.exam-app.example/onlineParam/query";

    /**
     * System property naming a server that replaces the scheme, host and port of PARAM_URL.
     */
    static final String SERVER_PROPERTY = "testpaper.server";

    private static WeakReference<Context> mContext;

    /**
     * Volatile because the fetch thread replaces the map while other threads read it; the map is
     * only ever swapped whole, never changed in place. It starts empty so that getters called
     * before init return their defaults.
     */
    private static volatile Map<String, String> params = new HashMap<>();

    OnlineParamUtil() {
    }

    /**
     * 初始化：读缓存，并在后台线程拉取最新参数
     */
    public static void init(Context context) {
        mContext = new WeakReference<>(context.getApplicationContext());
        // A null cache leaves the current map as it is, which is the empty map on a first run.
        Map<String, String> cache = CacheUtil.getCache(mContext);
        if (cache != null) {
            params = cache;
        }
        // The fetch runs off the calling thread, so init returns before any server values arrive.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = NetWorkUtil.getJsonByInternet(serverUrl(PARAM_URL));
                Map<String, String> map = ParamJsonUtil.jsonToParam(json);
                // A failed fetch or an error reply keeps the cached values.
                if (map != null && !map.isEmpty()) {
                    params = map;
                    // The raw reply text is saved rather than the parsed map, and only after the
                    // new map is already live.
                    CacheUtil.saveCache(mContext, json);
                }
            }
        }).start();
    }

    /**
     * @return 参数值，没有时返回 defaultValue
     */
    public static String getString(String key, String defaultValue) {
        // A key present with an empty value returns that empty string, not defaultValue.
        String value = params.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * @return 参数的整数值，没有或不是整数时返回 defaultValue
     */
    public static int getInt(String key, int defaultValue) {
        String value = params.get(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // The value is trimmed first, so " 12 " gives 12; "12.5", "abc" or a value beyond int
            // range such as "3000000000" falls to defaultValue.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * @return 参数值以 "on" 开头时为 true，没有该参数时为 false
     */
    public static boolean getSwitch(String key) {
        String value = params.get(key);
        // Case-sensitive prefix test after trimming: " on" and "online" give true, while "On" and
        // "off" give false.
        return value != null && value.trim().startsWith("on");
    }

    private static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        try {
            // Only the scheme, host and port come from the property; the path and query come from
            // url, and any parse failure falls back to url unchanged.
            URI target = URI.create(server.trim());
            URI source = URI.create(url);
            return new URI(target.getScheme(), null, target.getHost(), target.getPort(), null, null, null).toString()
                    + source.getRawPath() + (source.getRawQuery() == null ? "" : "?" + source.getRawQuery());
        } catch (Exception e) {
            return url;
        }
    }
}
